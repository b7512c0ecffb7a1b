package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

/**
 * Shows the server message only on success; a failed call stays silent.
 */
class AppInfoErrorCallback implements ContextCallback {
	final AppInfoActivity activity;

	AppInfoErrorCallback(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public Context getContext() {
		return this.activity;
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		if (isOK) {
			activity.showMessageDialog((String) results[1], null);
		}
	}
}
