/*
 * Fallback callback that turns the next button of RegistResultCallback's activity back on, so the
 * user can retry. The message is not read.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

class ReenableButtonCallback implements FallbackCallback {

    final RegistResultCallback owner;

    ReenableButtonCallback(RegistResultCallback callback) {

        this.owner = callback;
    }

    @Override
    public void onSuccess(String message) {

        this.owner.activity.nextButton.setEnabled(true);
    }

}
