/*
 * Posted by DialogTask to close the progress dialog on the handler's thread, ahead of the
 * callback.
 */
package com.app.util;

import android.app.ProgressDialog;

class DismissDialogTask implements Runnable {
    final DialogTask task;

    DismissDialogTask(DialogTask task, ProgressDialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
    }

    public void run()
    {
        dialog.dismiss();
    }

    private final ProgressDialog dialog;
}
