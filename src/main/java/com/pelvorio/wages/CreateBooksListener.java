/*
 * Handles the result of the session login started by RegistCallback, reaching RegistActivity
 * through that callback's owner. A failed call re-enables the next button and shows a load error.
 * A successful call opens WorkersActivity only for a master account. Any other account gets a
 * create error toast and the button back.
 */
package com.pelvorio.wages;

import com.app.util.rpc.ResultCallback;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;

class CreateBooksListener implements ResultCallback {

    final RegistCallback owner;

    CreateBooksListener(RegistCallback callback) {

        this.owner = callback;
    }

    @Override
    public void onResult(boolean status, Object[] params) {

        if (!status) {
            this.owner.owner.nextButton.setEnabled(true);
            this.owner.owner.showToastRes(StringIds.load_books_failed);
        } else if (AgentAccount.instance != null && AgentAccount.instance.role == AppRole.APP_ROLE_MASTER) {
            this.owner.owner.launchActivity(WorkersActivity.class, true, null, 0);
        } else {
            this.owner.owner.showToastRes(StringIds.create_books_failed);
            this.owner.owner.nextButton.setEnabled(true);
        }
    }

}
