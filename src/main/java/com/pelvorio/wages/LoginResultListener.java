/*
 * Handles a login result for the activity held by RegistResultCallback. A failed call shows a
 * network dialog. A success opens WorkersActivity for a master account. Any other account gets a
 * toast. Every path that does not navigate re-enables the next button so the user can try again.
 */
package com.pelvorio.wages;

import com.app.util.rpc.ResultCallback;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;

class LoginResultListener implements ResultCallback {

    final RegistResultCallback owner;

    LoginResultListener(RegistResultCallback callback) {

        this.owner = callback;
    }

    @Override
    public void onResult(boolean status, Object[] params) {

        if (!status) {
            owner.activity.showMessageDialog("网络访问故障!", null);
            owner.activity.nextButton.setEnabled(true);
        } else if (AgentAccount.instance != null && AgentAccount.instance.role == AppRole.APP_ROLE_MASTER) {
            owner.activity.launchActivity(WorkersActivity.class, true, null, 0);
        } else {
            owner.activity.showToastRes(StringIds.login_failed);
            owner.activity.nextButton.setEnabled(true);
        }
    }

}
