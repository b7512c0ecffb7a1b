/*
 * Closes the activity's shared retry dialog on the main thread, as posted by updateStatus when the
 * status is null.
 */
package com.app.base.activity;

class DismissDialogRunnable implements Runnable {
    // MainActivity instance
    final MainActivity activity;

    DismissDialogRunnable(MainActivity inst) {
        this.activity = inst;
    }

    @Override
    public void run() {
        activity.retryDialog.dismiss();
    }
}
