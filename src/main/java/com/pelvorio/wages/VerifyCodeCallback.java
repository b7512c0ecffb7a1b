/*
 * Shows the reply to a verify-code request: a network failure or a negative status shows a plain
 * message, while status 0 or more also passes the reply to ConfirmMessageListener for the
 * countdown.
 */
package com.pelvorio.wages;

import android.content.Context;
import com.app.util.rpc.ContextCallback;

class VerifyCodeCallback implements ContextCallback {
    final PhoneVerifyClickListener owner;

    VerifyCodeCallback(PhoneVerifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onResult(boolean result, Object[] values) {
        if (!result) {
            owner.activity.showMessageDialog("网络访问故障!", null);
        } else {
            // values[0] must be an Integer status and values[1] the text; for status 0 or more,
            // values[2] must also hold the countdown Integer.
            if (((Integer)values[0]).intValue() < 0) {
                owner.activity.showMessageDialog((String)values[1], null);
            } else {
                owner.activity.showMessageDialog((String)values[1], new ConfirmMessageListener(this, values));
            }
        }
    }
}
