/*
 * Delivers one message to the registered activity's onMessage when run on the main thread; it is
 * skipped if no activity is registered by then.
 */
package com.app.base.activity;

class MessageRunnable implements Runnable {
    private final String message;

    MessageRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (MainActivity.instance != null)
            MainActivity.instance.onMessage(message);
    }
}
