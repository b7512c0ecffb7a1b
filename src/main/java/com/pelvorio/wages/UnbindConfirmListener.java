/*
 * After the user agrees to go on unbound, requests a verify code with the phone captured at tap
 * time.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

/**
 * 确认后不绑定手机进行访问
 */
class UnbindConfirmListener implements FallbackCallback {
    final NextStepClickListener owner;
    private final String phone;

    UnbindConfirmListener(NextStepClickListener owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String value) {
        // NextStepClickListener re-enabled the button before the dialog, so it is disabled again
        // here.
        owner.activity.nextButton.setEnabled(false);
        owner.activity.requestVerifyCode(phone);
    }
}
