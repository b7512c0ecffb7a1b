package com.pelvorio.wages;

import com.app.util.StringCallback;
import com.pelvorio.commission.AgentAccount;

/**
 * Success callback for a string prompt that then opens the phone-binding input dialog.
 */
class BindPhoneCallback implements StringCallback {

    final BindPhoneClickListener owner;

    BindPhoneCallback(BindPhoneClickListener listener) {

        this.owner = listener;
    }

    @Override
    public void onSuccess(final String pin) {

        // The dialog is prefilled with the account's currently bound phone, so
        // AgentAccount.instance must be set before this runs.
        owner.activity.showInputDialog(owner.activity.getString(StringIds.bind_phone), AgentAccount.instance.boundPhone, new PhoneVerifyListener(this));
    }

    @Override
    public void onResult(String message) {

    }

}
