/*
 * Negative button of the dialog built by MainActivity.buildChoiceDialog: it cancels the dialog
 * first, then reports the rejection to the callback.
 */
package com.app.base.activity;

import android.content.DialogInterface;

import com.app.base.core.ChoiceCallback;

class NegativeClickListener implements DialogInterface.OnClickListener {
    private final ChoiceCallback callback;
    // MainActivity instance
    final MainActivity activity;

    NegativeClickListener(MainActivity act, ChoiceCallback cb) {
        activity = act;
        callback = cb;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
        // The callback must be non-null; buildChoiceDialog always passes a ResultCallback.
        callback.onReject();
    }
}
