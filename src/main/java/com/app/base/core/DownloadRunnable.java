/*
 * Background step of an update: it downloads the APK into the owning AppUpdater's apkFile, always
 * to the default storage path.
 */
package com.app.base.core;

import android.app.ProgressDialog;

class DownloadRunnable implements Runnable {
    final AppUpdater owner;
    private final String url;
    private final ProgressDialog dialog;

    DownloadRunnable(AppUpdater appUpdater, String urlStr, ProgressDialog pd) {
        owner = appUpdater;
        url = urlStr;
        dialog = pd;
    }

    @Override
    public void run() {
        try {
            // Any exception leaves apkFile unchanged, normally null, which InstallRunnable then
            // reports as a failure.
            owner.apkFile = owner.downloadApk(url, dialog, null);
        }
        catch(Exception e) {

        }
    }
}
