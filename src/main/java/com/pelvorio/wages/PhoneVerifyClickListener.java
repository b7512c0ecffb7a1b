/*
 * Sends the typed phone number to the session's verify-code request, or shows a toast when the
 * field is empty.
 */
package com.pelvorio.wages;

import android.view.View;

/**
 * 发送手机验证码的点击事件监听器
 */
class PhoneVerifyClickListener implements View.OnClickListener {
    final RegistActivity activity;

    PhoneVerifyClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        if (phone.isEmpty()) {
            activity.showToastRes(StringIds.input_phone_no_pls);
        } else {
            // VerifyCodeCallback reaches the activity through this listener to show the reply.
            PaybillApplication.syncService.session.sendVerifyCode(phone, new VerifyCodeCallback(this));
        }
    }
}
