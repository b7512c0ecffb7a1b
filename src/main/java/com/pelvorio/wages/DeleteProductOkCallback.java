/*
 * Runs when the delete-success message is confirmed. It returns RESULT_OK from the product
 * activity and closes it.
 */
package com.pelvorio.wages;

import android.app.Activity;

import com.app.base.core.ConfirmCallback;

class DeleteProductOkCallback implements ConfirmCallback {
    final DeleteProductResultCallback callback;

    DeleteProductOkCallback(DeleteProductResultCallback deleteProductResultCallback) {
        callback = deleteProductResultCallback;
    }

    @Override
    public void onConfirm() {
        callback.deleteAction.activity.setResult(Activity.RESULT_OK);
        callback.deleteAction.activity.finish();
    }
}
