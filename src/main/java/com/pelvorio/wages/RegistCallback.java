/*
 * Handles the registration reply for RegistActivity, which is also its Context. A failed call,
 * null params or a non-zero code shows a toast and re-enables the next button. Code 0 starts a
 * session login whose result goes to CreateBooksListener.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class RegistCallback implements ContextCallback {

    final RegistActivity owner;

    RegistCallback(RegistActivity activity) {

        this.owner = activity;
    }

    @Override
    public Context getContext() {

        return owner;
    }

    @Override
    public void onResult(boolean status, Object[] params) {

        if (!status || params == null) {
            this.owner.showToastText("请求失败，请检查网络是否正常!");
            this.owner.nextButton.setEnabled(true);
        } else if (((Integer)params[0]) != 0) {
            // For a non-zero code, params[1] holds the message text shown to the user.
            this.owner.showToastText((String)params[1]);
            this.owner.nextButton.setEnabled(true);
        } else {
            PaybillApplication.syncService.session.login(new CreateBooksListener(this), this.owner);
        }
    }

}
