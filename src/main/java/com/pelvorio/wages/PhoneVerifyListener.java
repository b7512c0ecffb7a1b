/*
 * Input-dialog callback created in BindPhoneCallback.onSuccess. It reaches the activity through
 * BindPhoneCallback's owner listener, and cancelling the dialog has no effect.
 */
package com.pelvorio.wages;

import com.app.base.core.InputCallback;

/**
 * Accepts any input and passes the submitted phone to bindPhone.
 */
class PhoneVerifyListener implements InputCallback {

    final BindPhoneCallback owner;

    PhoneVerifyListener(BindPhoneCallback callback) {

        this.owner = callback;
    }

    @Override
    public boolean validate(String chars) {

        return true;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSubmit(final String phone) {

        this.owner.owner.activity.bindPhone(phone);
    }

}
