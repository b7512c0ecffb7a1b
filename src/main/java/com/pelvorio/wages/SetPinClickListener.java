package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.PinMode;

/**
 * Opens the lock screen to create or update the PIN, as pinMatches(null) decides.
 */
class SetPinClickListener implements View.OnClickListener {

    final AppInfoActivity owner;

    SetPinClickListener(AppInfoActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onClick(View view) {

        ViewGroup parent = (ViewGroup) owner.findViewById(ViewIds.top);

        // pinMatches(null) returning true selects create mode.
        if (AgentAccount.instance.pinMatches(null)) {
            owner.showLockScreen(parent, PinMode.CT_CREATE_PIN, null);
        } else {
            owner.showLockScreen(parent, PinMode.CT_UPDATE_PIN, null);
        }
    }
}
