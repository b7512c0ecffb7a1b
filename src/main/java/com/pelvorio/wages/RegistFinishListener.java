/*
 * Choice callback for RegistActivity. Accepting finishes the activity and then calls exitApp.
 * Rejecting leaves everything as it is.
 */
package com.pelvorio.wages;

import com.app.base.core.ChoiceCallback;

class RegistFinishListener implements ChoiceCallback {

    final RegistActivity owner;

    RegistFinishListener(RegistActivity activity) {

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
