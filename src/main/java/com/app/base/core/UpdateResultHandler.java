package com.app.base.core;

import com.app.util.ResultListener;
import com.app.base.activity.MainActivity;

/**
 * Ends the update flow: whether the install starts or the download fails, it finishes the current
 * activity and calls the application's onLaunch.
 */
class UpdateResultHandler implements ResultListener {
    final UpdatePromptCallback parent;

    UpdateResultHandler(UpdatePromptCallback updatePromptCallback) {
        parent = updatePromptCallback;
    }

    @Override
    public void onFinish() {
        MainActivity.instance.finish();
        ((BaseApplication) BaseApplication.getInstance(BaseApplication.class)).onLaunch();
    }

    @Override
    public void onFailure(String errorMessage) {
        // Failure takes the same exit path as success, so the user is not left on the old screen
        // after a failed download.
        MainActivity.instance.finish();
        ((BaseApplication) BaseApplication.getInstance(BaseApplication.class)).onLaunch();
    }
}
