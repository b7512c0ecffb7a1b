package com.pelvorio.wages;

import android.app.Activity;

import com.app.util.FallbackCallback;

/**
 * After the success message, the activity returns RESULT_OK and closes.
 */
class FinishOnOkListener implements FallbackCallback {
    final SaveResultCallback callback;

    FinishOnOkListener(SaveResultCallback saveResultCallback) {
        callback = saveResultCallback;
    }

    @Override
    public void onSuccess(String result) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

}
