/*
 * Choice callback for StartupActivity. Accepting finishes the activity and then calls exitApp.
 * Rejecting does nothing.
 */
package com.pelvorio.wages;

import com.app.base.core.ChoiceCallback;

class StartupFinishListener implements ChoiceCallback {

    final StartupActivity owner;

    StartupFinishListener(StartupActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onReject() {

    }

    @Override
    public void onAccept() {

        this.owner.finish();
        this.owner.exitApp();
    }

}
