/*
 * Main-thread step that formats the remaining seconds with %d into a label and sets it on the
 * registration activity's get-code button.
 */
package com.pelvorio.wages;

class CountdownTickRunnable implements Runnable {

    final CodeCountdownTimer owner;

    private final int seconds;

    CountdownTickRunnable(CodeCountdownTimer timer, int seconds) {

        this.owner = timer;
        this.seconds = seconds;
    }

    @Override
    public void run() {

        this.owner.owner.getVerifyCodeButton.setText(String.format("%d秒有效", this.seconds));
    }

}
