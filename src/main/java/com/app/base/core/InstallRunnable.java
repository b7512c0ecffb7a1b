/*
 * Final step of an update, run after the download. It closes the progress dialog, then either
 * reports failure or opens the downloaded APK with the system installer and reports completion.
 */
package com.app.base.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.app.util.ResultListener;

class InstallRunnable implements Runnable {
    final AppUpdater owner;
    private final ProgressDialog dialog;
    private final ResultListener listener;
    private final Activity activity;

    InstallRunnable(AppUpdater appUpdater, ProgressDialog pd, ResultListener r, Activity act) {
        dialog=  pd;
        owner = appUpdater;
        listener = r;
        activity = act;
    }

    @Override
    public void run() {
        // Closing the dialog comes first, so it disappears whether or not the download succeeded.
        dialog.dismiss();
        // A null file means the download failed; the failure carries no message.
        if (owner.apkFile == null)
            listener.onFailure(null);
        else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The APK MIME type makes the view intent open the package installer for the file URI.
            intent.setDataAndType(Uri.fromFile(owner.apkFile),
                    "application/vnd.android.package-archive");
            activity.startActivity(intent);
            listener.onFinish();
        }
    }
}
