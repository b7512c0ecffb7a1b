package com.pelvorio.wages;

import com.app.util.FallbackCallback;
import com.pelvorio.commission.AgentAccount;

/**
 * Runs after the success dialog is dismissed and stores the phone as the bound phone before
 * redraw.
 */
class AppInfoSaveCallback implements FallbackCallback {
	final AppInfoRequestCallback parent;
	private final String phone;

	AppInfoSaveCallback(AppInfoRequestCallback parent,String phone) {
		this.parent = parent;
		this.phone=phone;
	}

	@Override
	public void onSuccess(String result) {
		AgentAccount.instance.boundPhone = this.phone;
		// The view is refreshed only after the field is set, so it shows the new value.
		parent.activity.refreshLabels();
	}
}
