/*
 * Handles the outcome of the product save commit. On success it returns RESULT_OK from the product
 * activity and closes it. On failure it rolls back and shows a save error.
 */
package com.pelvorio.wages;

import android.app.Activity;
import android.content.Context;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.data.store.Database;

class SaveProductResultCallback implements ContextCallback {
    final SaveProductClickListener click;

    SaveProductResultCallback(SaveProductClickListener saveProductClickListener) {
        click = saveProductClickListener;
    }

    @Override
    public Context getContext() {
        return click.activity;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Any status of zero or above counts as success; results is read only when the call itself
        // succeeded.
        if (success && ((Integer) results[0]) >= 0) {
            click.activity.setResult(Activity.RESULT_OK);
            click.activity.finish();
        } else {
            Database.rollback();
            click.activity.showMessageDialog("保存失败!", null);
        }
    }
}
