/*
 * Logout button handler for AppInfoActivity. It refuses to go on while the account has no bound
 * phone. Otherwise it asks for confirmation with logout and cancel choices and hands the answer to
 * LogoutConfirmCallback.
 */
package com.pelvorio.wages;

import android.view.View;

import com.app.util.DeviceUtils;
import com.pelvorio.commission.AgentAccount;

class LogoutClickListener implements View.OnClickListener {

    final AppInfoActivity owner;

    LogoutClickListener(AppInfoActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onClick(View view) {

        // AgentAccount.instance is read without a null check, so an account must be loaded before
        // this button is clicked.
        if (DeviceUtils.isEmpty(AgentAccount.instance.boundPhone)) {
            this.owner.showMessageDialog(this.owner.localize("不能退出登入！为了今后续用此工资表，退出前请先绑定手机号。"), null);
            return;
        }

        this.owner.showChoiceDialog(this.owner.localize("退出登入后，下次需要通过手机验证码才能登入此工资表，您确定要退出吗？"),
                new String[]{this.owner.getString(StringIds.action_logout), this.owner.getString(StringIds.btn_cancel)}, new LogoutConfirmCallback(this));
    }

}
