/*
 * Callback from the logout choice dialog. onSuccess sends a logout through the sync service's
 * session and routes the reply to LogoutResultListener. It needs initSync to have set syncService.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

class LogoutConfirmCallback implements FallbackCallback {

    final LogoutClickListener owner;

    LogoutConfirmCallback(LogoutClickListener listener) {

        this.owner = listener;
    }

    @Override
    public void onSuccess(final String action) {

        PaybillApplication.syncService.session.logout(new LogoutResultListener(this));
    }

}
