/*
 * Gatekeeper for transferring the books from AppInfoActivity. It stops with a message when
 * pinMatches(null) is true. It stops again while the stored pin key value is less than a day old.
 * Otherwise it shows the check-PIN lock screen with TransferPinVerifyCallback.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

import com.app.util.DateUtils;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission2.KeyValue;
import com.pelvorio.ui.PinMode;

import java.util.Date;

class TransferPinClickListener implements View.OnClickListener {

    final AppInfoActivity owner;

    TransferPinClickListener(AppInfoActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onClick(View view) {

        boolean isEmpty = AgentAccount.instance.pinMatches(null);
        if (isEmpty) {
            this.owner.showMessageDialog(this.owner.localize("出于安全保护，您需要在设置密码保护24小时后才能转移工资表！"), null);
            return;
        }

        // Example: a pin entry inserted at 10:00 today gives a cutoff of 10:00 tomorrow. after()
        // stays true until then, so the transfer is refused. The pin key value must exist here.
        boolean isLocked = DateUtils.addDays(((KeyValue) AgentAccount.instance.keyValues.find("pin")).getInsertTime(), 1).after(new Date());
        if (isLocked) {
            this.owner.showMessageDialog(this.owner.localize("出于安全保护，您当前不能转移工资表，请明天重试！"), null);
            return;
        }

        this.owner.showLockScreen((ViewGroup) owner.findViewById(ViewIds.top), PinMode.CT_CHECK_PIN, new TransferPinVerifyCallback(this));
    }

}
