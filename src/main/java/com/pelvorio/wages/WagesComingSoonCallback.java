/*
 * Fallback callback for WagesActivity. It ignores its message and shows a fixed dialog text with
 * no follow-up callback.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

class WagesComingSoonCallback implements FallbackCallback {

    final WagesActivity owner;

    WagesComingSoonCallback(WagesActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onSuccess(String message) {

        owner.showMessageDialog("开发中...", null);
    }

}
