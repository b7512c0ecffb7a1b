/*
 * Handles the outcome of the product-delete commit, using the product activity as the context for
 * the call and its dialogs. A failed call or a negative status rolls the database back and shows
 * an error. Otherwise a success message leads to DeleteProductOkCallback, which closes the screen.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.base.core.DialogHelper;
import com.app.util.rpc.ContextCallback;
import com.pelvorio.data.store.Database;

class DeleteProductResultCallback implements ContextCallback {
    final DeleteProductAction deleteAction;

    DeleteProductResultCallback(DeleteProductAction deleteProductAction) {
        deleteAction = deleteProductAction;
    }

    @Override
    public Context getContext() {
        return deleteAction.activity;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        if (!success) {
            Database.rollback();
            DialogHelper.showMessage(deleteAction.activity, "删除失败！", "确定", null);
        }
        else {
            // results[0] is a status code and results[1] carries the message shown when that code
            // is negative.
            if (((Integer) results[0]) < 0) {
                Database.rollback();
                DialogHelper.showMessage(deleteAction.activity, (String) results[1], "确定", null);
            }
            else {
                // Any status of zero or above counts as success here.
                DialogHelper.showMessage(deleteAction.activity, "删除成功.", "确定", new DeleteProductOkCallback(this));
            }
        }
    }
}
