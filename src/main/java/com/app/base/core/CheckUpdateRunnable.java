/*
 * Shows the update prompt on the activity registered at the time it runs; startUpdate posts it
 * only when such an activity exists.
 */
package com.app.base.core;

import com.app.base.activity.MainActivity;

class CheckUpdateRunnable implements Runnable {
    CheckUpdateRunnable() {}

    @Override
    public void run() {
        AppUpdater.showUpdatePrompt(MainActivity.instance);
    }
}
