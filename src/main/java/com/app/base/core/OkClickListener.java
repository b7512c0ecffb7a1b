/*
 * Positive button of DialogHelper.showChoice: cancels the dialog, then calls onAccept on the
 * callback, which must be non-null.
 */
package com.app.base.core;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    private final ChoiceCallback callback;

    OkClickListener(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
        callback.onAccept();
    }
}
