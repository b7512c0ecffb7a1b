/*
 * Finishes the logout flow. It reaches AppInfoActivity through two owner links, and that activity
 * also serves as the callback's Context.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class LogoutResultListener implements ContextCallback {

    final LogoutConfirmCallback owner;

    LogoutResultListener(LogoutConfirmCallback callback) {

        this.owner = callback;
    }

    @Override
    public Context getContext() {

        return this.owner.owner.owner;
    }

    @Override
    public void onResult(boolean status, Object[] params) {

        if (!status) {
            this.owner.owner.owner.showMessageDialog(this.owner.owner.owner.localize("网络访问故障"), null);
            return;
        }

        // params[0] is a status code: zero goes on to finish. Any other code shows params[1] as
        // the message text.
        if ((int) params[0] != 0) {
            this.owner.owner.owner.showMessageDialog((String) params[1], null);
            return;
        }

        // The custom result code 88 is set before finish(), so the caller that started this
        // activity receives it.
        this.owner.owner.owner.setResult(88);
        this.owner.owner.owner.finish();
    }

}
