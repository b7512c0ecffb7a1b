/*
 * Adapts a FallbackCallback to the two-button ChoiceCallback: accept calls onSuccess with null,
 * and reject does nothing.
 */
package com.app.base.activity;

import com.app.util.FallbackCallback;
import com.app.base.core.ChoiceCallback;

class ResultCallback implements ChoiceCallback {
    private final FallbackCallback callback;
    // MainActivity instance
    final MainActivity activity;

    ResultCallback(MainActivity act, FallbackCallback callback) {
        activity = act;
        this.callback = callback;
    }

    @Override
    public void onAccept() {
        if (callback != null)
            callback.onSuccess(null);
    }

    /**
     * Rejecting only closes the dialog, which the click listener has already done.
     */
    @Override
    public void onReject() {
    }
}
