package com.pelvorio.wages;

import com.base.util.ChoiceListener;

/**
 * After the success message, the activity returns result -1, which is RESULT_OK, and closes.
 */
class FinishOnOkListener implements ChoiceListener {
    final SaveResultCallback callback;

    FinishOnOkListener(SaveResultCallback saveResultCallback) {
        callback = saveResultCallback;
    }

    @Override
    public void onChoice(String result) {
        callback.activity.setResult(-1);
        callback.activity.finish();
    }

}
