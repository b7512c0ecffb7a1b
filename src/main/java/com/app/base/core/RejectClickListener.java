/*
 * Negative button of DialogHelper.showChoice: cancels the dialog, then calls onReject on the
 * callback, which must be non-null.
 */
package com.app.base.core;

import android.content.DialogInterface;

class RejectClickListener implements DialogInterface.OnClickListener {
    private final ChoiceCallback callback;

    RejectClickListener(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
        callback.onReject();
    }
}
