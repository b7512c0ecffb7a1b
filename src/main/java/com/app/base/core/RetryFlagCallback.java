/*
 * Marks its connection handler for retry when the status dialog's positive button is pressed;
 * shouldRetry reads and clears the mark.
 */
package com.app.base.core;

import com.app.util.FallbackCallback;

class RetryFlagCallback implements FallbackCallback {
    final ConnectionHandler owner;

    RetryFlagCallback(ConnectionHandler obj) {
        owner = obj;
    }

    @Override
    public void onSuccess(String result) {
        owner.retryRequested = true;
    }
}
