/*
 * Handles the outcome of saving a settlement. A call that fails shows a save error. A negative
 * status shows the message in results[1]. Otherwise a success message is shown, and
 * FinishOnOkListener closes the screen after it.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class SaveResultCallback implements ContextCallback {
    final PrePayoffActivity activity;

    SaveResultCallback(PrePayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        if (success) {
            // The status sits in results[0], and a negative value carries its message in
            // results[1].
            if (((Integer) results[0]) < 0) {
                activity.showMessageDialog(results[1].toString(), null);
            } else {
                activity.showMessageDialog("结算成功.", new FinishOnOkListener(this));
            }
        } else {
            activity.showMessageDialog("保存失败!", null);
        }
    }
}
