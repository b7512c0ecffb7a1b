/*
 * Handles the reply to saving a worker, with WorkerActivity as the Context. A failed call or a
 * negative params[0] calls rollback on the account and shows a failure dialog. Otherwise the
 * activity returns RESULT_OK and finishes.
 */
package com.pelvorio.wages;

import android.app.Activity;
import android.content.Context;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.commission.AgentAccount;

class WorkerSaveCallback implements ContextCallback {

    final WorkerSaveClickListener owner;

    WorkerSaveCallback(WorkerSaveClickListener listener) {

        this.owner = listener;
    }

    @Override
    public Context getContext() {

        return this.owner.owner;
    }

    @Override
    public void onResult(boolean status, Object[] params) {

        if (!status || ((int) params[0]) < 0) {
            AgentAccount.instance.rollback();
            this.owner.owner.showMessageDialog("保存失败!", null);
        } else {
            // RESULT_OK is set before finish() so the calling activity receives it.
            this.owner.owner.setResult(Activity.RESULT_OK);
            this.owner.owner.finish();
        }
    }

}
