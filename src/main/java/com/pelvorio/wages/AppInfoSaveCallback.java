package com.pelvorio.wages;

import com.app.util.FallbackCallback;
import com.pelvorio.commission.AgentAccount;

/**
 * Runs after the success dialog is dismissed and stores the request code as the bound phone before
 * redraw.
 */
class AppInfoSaveCallback implements FallbackCallback {
	final AppInfoRequestCallback parent;
	private final String sessionKey;

	AppInfoSaveCallback(AppInfoRequestCallback parent,String sessionKey) {
		this.parent = parent;
		this.sessionKey=sessionKey;
	}

	@Override
	public void onSuccess(String result) {
		AgentAccount.instance.boundPhone = this.sessionKey;
		// The view is refreshed only after the field is set, so it shows the new value.
		parent.activity.refreshLabels();
	}
}
