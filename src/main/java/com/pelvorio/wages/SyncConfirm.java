package com.pelvorio.wages;

import com.app.base.core.ChoiceCallback;

/**
 * On accept, submits a remote sync and reports through SyncCallback.
 */
class SyncConfirm implements ChoiceCallback {

	final OrdersActivity owner;
	
	SyncConfirm(final OrdersActivity owner) {
		this.owner=owner;
	}

	@Override
	public void onAccept() { 
		PaybillApplication.syncService.session.logout(new SyncCallback(this));
	}

	@Override
	public void onReject() {
		// none...
	}

}
