/*
 * Handles the update prompt. Accepting downloads and installs from the configured URL. Rejecting
 * finishes the current activity and relaunches the application only when closeOnCancel is set.
 */
package com.app.base.core;

import com.app.base.activity.MainActivity;

class UpdatePromptCallback implements ChoiceCallback {
    UpdatePromptCallback() {}

    @Override
    public void onAccept() {
        AppUpdater au = new AppUpdater();
        // Uses the activity registered at the moment of the click as the host for the progress
        // dialog and the installer.
        au.downloadAndInstall(MainActivity.instance, AppUpdater.config.url, new UpdateResultHandler(this));
    }

    @Override
    public void onReject() {
        // Only exit app if told to do so
        if (AppUpdater.config.closeOnCancel) {
            MainActivity.instance.finish();
            ((BaseApplication) BaseApplication.getInstance(BaseApplication.class)).onLaunch();
        }
    }
}
