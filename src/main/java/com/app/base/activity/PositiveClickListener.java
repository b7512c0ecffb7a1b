/*
 * Positive button of the dialog built by MainActivity.buildChoiceDialog: it cancels the dialog
 * first, then reports the acceptance to the callback.
 */
package com.app.base.activity;

import android.content.DialogInterface;

import com.app.base.core.ChoiceCallback;

class PositiveClickListener implements DialogInterface.OnClickListener {
    private final ChoiceCallback callback;
    // MainActivity instance
    final MainActivity activity;

    PositiveClickListener(MainActivity act, ChoiceCallback cb) {
        activity = act;
        callback = cb;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
        // For status dialogs this reaches RetryFlagCallback through ResultCallback and asks for a
        // reconnect.
        callback.onAccept();

    }
}
