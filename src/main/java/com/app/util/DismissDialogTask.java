package com.app.util;

import android.app.ProgressDialog;

/**
 * Posted to the UI handler so that dismiss runs on the thread that owns the dialog.
 */
class DismissDialogTask implements Runnable {
    final DialogTask task;

    DismissDialogTask(DialogTask dialogtask, ProgressDialog progressdialog)
    {
        task = dialogtask;
        dlg = progressdialog;
    }

    public void run()
    {
        dlg.dismiss();
    }

    private final ProgressDialog dlg;
}
