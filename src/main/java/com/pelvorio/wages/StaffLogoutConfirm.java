package com.pelvorio.wages;

import com.app.base.core.ChoiceCallback;

/**
 * On accept, logs the staff member out and reports through StaffLogoutCallback.
 */
class StaffLogoutConfirm implements ChoiceCallback {

	final OrdersActivity owner;
	
	StaffLogoutConfirm(final OrdersActivity owner) {
		this.owner=owner;
	}

	@Override
	public void onAccept() { 
		// Nothing changes locally before the reply; StaffLogoutCallback exits or shows the
		// message.
		PaybillApplication.syncService.session.logout(new StaffLogoutCallback(this));
	}

	@Override
	public void onReject() {
		// none...
	}

}
