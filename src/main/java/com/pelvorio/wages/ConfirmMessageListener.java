/*
 * Starts the registration screen's countdown once the user confirms the verify-code reply dialog.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

class ConfirmMessageListener implements FallbackCallback {

    final VerifyCodeCallback owner;
    private final Object[] results;

    ConfirmMessageListener(VerifyCodeCallback owner, Object[] args) {
        this.owner = owner;
        this.results = args;
    }

    @Override
    public void onSuccess(String value) {
        // Slot 2 of the reply must be an Integer, or the cast throws.
        owner.owner.activity.startCountdown(((Integer)results[2]).intValue());
    }
}
