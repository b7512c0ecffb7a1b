package com.app.base.core;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    private final ChoiceCallback callback;

    CancelClickListener2(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
        callback.onReject();
    }
}
