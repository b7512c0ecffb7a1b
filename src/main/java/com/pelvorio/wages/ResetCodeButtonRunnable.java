/*
 * Main-thread step run when the countdown completes. It disables the code input, re-enables the
 * get-code button and sets the button's fixed label.
 */
package com.pelvorio.wages;

class ResetCodeButtonRunnable implements Runnable {

    final CodeCountdownTimer owner;

    ResetCodeButtonRunnable(CodeCountdownTimer timer) {

        this.owner = timer;
    }

    @Override
    public void run() {

        this.owner.owner.verifyCodeEdit.setEnabled(false);
        this.owner.owner.getVerifyCodeButton.setEnabled(true);
        this.owner.owner.getVerifyCodeButton.setText("获取验证码");
    }

}
