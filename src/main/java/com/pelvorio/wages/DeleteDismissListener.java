/*
 * After the delete-success message is dismissed, reloads the payoffs of the history activity,
 * reached through the callback chain.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

class DeleteDismissListener implements FallbackCallback {
    final DeleteResultCallback callback;

    DeleteDismissListener(DeleteResultCallback deleteResultCallback) {
        callback = deleteResultCallback;
    }

    @Override
    public void onSuccess(String confirm) {
        callback.confirm.clickListener.adapter.activity.loadPayoffs();
    }
}
