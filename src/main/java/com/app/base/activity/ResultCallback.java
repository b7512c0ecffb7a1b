package com.app.base.activity;

import com.app.util.FallbackCallback;
import com.app.base.core.ChoiceCallback;

class ResultCallback implements ChoiceCallback {
    private final FallbackCallback callback;
    // MainActivity instance
    final MainActivity activity;

    ResultCallback(MainActivity act, FallbackCallback retryFlag) {
        activity = act;
        callback = retryFlag;
    }

    @Override
    public void onAccept() {
        if (callback != null)
            callback.onSuccess(null);
    }

    @Override
    public void onReject() {
    }
}
