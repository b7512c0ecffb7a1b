/*
 * Handles the reply to a registration submit: a network failure or a nonzero status shows a
 * message, and status 0 starts a login for the activity.
 */
package com.pelvorio.wages;

import android.content.Context;
import com.app.util.rpc.ContextCallback;

class RegistResultCallback implements ContextCallback {
    final RegistActivity activity;

    RegistResultCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public void onResult(boolean result, Object[] values) {
        if (!result) {
            activity.showMessageDialog("网络访问故障!", null);
            // NextStepClickListener disables the button on each tap, so it is turned back on here
            // to allow a retry.
            activity.nextButton.setEnabled(true);
        } else {
            if (((Integer)values[0]).intValue() != 0) {
                activity.showMessageDialog((String)values[1], new ReenableButtonCallback(this));
            } else {
                PaybillApplication.syncService.session.login(new LoginResultListener(this), activity);
            }
        }
    }
}
