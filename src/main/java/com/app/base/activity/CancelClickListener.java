/*
 * Handles the only button of the dialog built by MainActivity.showMessageDialog. It cancels the
 * dialog, then reports completion to the optional callback with a null result.
 */
package com.app.base.activity;

import android.content.DialogInterface;

import com.app.util.FallbackCallback;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final FallbackCallback listener;
    // MainActivity instance
    final MainActivity activity;

    CancelClickListener(MainActivity act, FallbackCallback callback) {
        activity = act;
        listener = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
        // A null callback is allowed: the dialog still closes and nothing else happens.
        if (listener != null)
            listener.onSuccess(null);
    }
}
