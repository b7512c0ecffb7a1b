/*
 * Handles the bind-phone button. While Database reports the PIN cooldown is active, it only shows
 * a message that a phone can be bound 24 hours after setting password protection. Otherwise it
 * shows the lock screen over the top view in check-PIN mode, and BindPhoneCallback receives the
 * result.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

import com.pelvorio.data.store.Database;
import com.pelvorio.ui.PinMode;

class BindPhoneClickListener implements View.OnClickListener {

    final AppInfoActivity activity;

    BindPhoneClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean inCooldown = Database.isWithinPinCooldown(null);
        if (inCooldown) {
            activity.showMessageDialog(activity.localize("出于安全保护，您需要在设置密码保护24小时后才能绑定手机号！"), null);
        } else {
            activity.showLockScreen((ViewGroup) activity.findViewById(ViewIds.top),
                    PinMode.CT_CHECK_PIN,
                    new BindPhoneCallback(this));
        }
    }
}
