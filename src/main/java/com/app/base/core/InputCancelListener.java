package com.app.base.core;

import android.content.DialogInterface;

/**
 * Cancel button of the input dialog: it forwards the cancel to the callback.
 */
class InputCancelListener implements DialogInterface.OnClickListener {
    private final InputCallback callback;

    InputCancelListener(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dlg, int which) {
        callback.onCancel();
    }
}
