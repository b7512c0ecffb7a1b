/*
 * Click handler that finds the activity's top view group and shows the lock screen over it in
 * clear-PIN mode, with no callback for the result.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

import com.pelvorio.ui.PinMode;

class ClearPinClickListener implements View.OnClickListener {

    final AppInfoActivity owner;

    ClearPinClickListener(AppInfoActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onClick(View view) {

        ViewGroup parent = (ViewGroup) owner.findViewById(ViewIds.top);
        owner.showLockScreen(parent, PinMode.CT_CLEAR_PIN, null);
    }
}
