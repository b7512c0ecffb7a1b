package com.pelvorio.wages;

import com.app.util.FallbackCallback;

/**
 * After the success message, the activity returns result -1, which is RESULT_OK, and closes.
 */
class FinishOnOkListener implements FallbackCallback {
    final SaveResultCallback callback;

    FinishOnOkListener(SaveResultCallback saveResultCallback) {
        callback = saveResultCallback;
    }

    @Override
    public void onSuccess(String result) {
        callback.activity.setResult(-1);
        callback.activity.finish();
    }

}
