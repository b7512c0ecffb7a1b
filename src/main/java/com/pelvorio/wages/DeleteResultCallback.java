/*
 * Handles the outcome of the payoff-delete commit. Success shows a message whose dismissal reloads
 * the payoff list; every other outcome rolls back and reports the failure.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.data.store.Database;

class DeleteResultCallback implements ContextCallback {
    final DeleteConfirmListener confirm;

    DeleteResultCallback(DeleteConfirmListener deleteConfirmListener) {
        confirm = deleteConfirmListener;
    }

    @Override
    public Context getContext() {
        // This callback supplies no context of its own.
        return null;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Only a status of exactly 0 counts as success here, unlike the product callbacks, which
        // accept any non-negative value. results is read only when success is true.
        if (success && ((Integer) results[0]) == 0) {
            confirm.clickListener.adapter.activity.showMessageDialog("删除成功!", new DeleteDismissListener(this));
        } else {
            Database.rollback();
            confirm.clickListener.adapter.activity.showMessageDialog("删除失败!", null);
        }
    }
}
