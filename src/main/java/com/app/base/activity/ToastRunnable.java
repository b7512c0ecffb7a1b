package com.app.base.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final String message;
    private final int duration;

    ToastRunnable(String message, int i) {
        this.message = message;
        duration = i;
    }

    @Override
    public void run() {
        Toast.makeText(MainActivity.instance, message, duration).show();
    }
}
