/*
 * Handles the reply to an AppInfoActivity request made for a phone number. Code 0 shows the server
 * message, and once that dialog is dismissed AppInfoSaveCallback records the phone. Any other code
 * shows the message alone. A network failure shows a fixed localized error.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class AppInfoRequestCallback implements ContextCallback {
	final AppInfoActivity activity;
	private final String phone;

	AppInfoRequestCallback(AppInfoActivity activity, String phone) {
		this.activity = activity;
		this.phone=phone;
	}

	@Override
	public Context getContext() {
		return this.activity;
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		if (isOK) {
			if ((Integer) results[0] == 0) {
				activity.showMessageDialog((String) results[1],
						new AppInfoSaveCallback(this,phone));
			} else {
				activity.showMessageDialog((String) results[1], null);
			}
		} else {
			activity.showMessageDialog(activity.localize("网络访问失败！"), null);
		}
	}
}
