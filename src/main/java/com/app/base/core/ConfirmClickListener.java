/*
 * Single button of DialogHelper.showMessage: cancels the dialog, then calls the confirm callback,
 * which must be non-null.
 */
package com.app.base.core;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ConfirmCallback callback;

    ConfirmClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
            dialog.cancel();
            callback.onConfirm();
    }
}
