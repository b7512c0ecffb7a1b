package com.app.base.activity;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the toast with the application's context, which outlives the activity that posted it.
 */
class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;
    /**
     * Passed straight to Toast.makeText; 0 and 1 match LENGTH_SHORT and LENGTH_LONG.
     */
    private final int duration;

    ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, duration).show();
    }
}
