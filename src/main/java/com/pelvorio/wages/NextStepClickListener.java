/*
 * Handles the next-step tap: in segment 0 it requests a verify code for the typed phone, or asks
 * first when the field is empty; in any other segment it submits the registration.
 */
package com.pelvorio.wages;

import android.view.View;

/**
 * 下一步按钮的点击事件
 */
class NextStepClickListener implements View.OnClickListener {
    final RegistActivity activity;

    NextStepClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabled at once against repeat taps; the empty-phone branch turns it back on while the
        // dialog waits.
        activity.nextButton.setEnabled(false);
        if (activity.modeSegment.getSelectedIndex() == 0) {
            String phone = activity.phoneEdit.getText().toString();
            if (phone.isEmpty()) {
                activity.nextButton.setEnabled(true);
                activity.showChoiceDialog("您确定暂时不绑定手机号码吗？", new String[] {"是", "否"}, new UnbindConfirmListener(this, phone));
            } else {
                activity.requestVerifyCode(phone);
            }
        } else {
            activity.submitRegistration();
        }
    }
}
