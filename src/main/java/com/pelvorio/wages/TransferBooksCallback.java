/*
 * Shows the server message from a transfer-books reply in a dialog when the request succeeds; a
 * failed request shows nothing.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class TransferBooksCallback implements ContextCallback {
	final AppInfoActivity activity;

	TransferBooksCallback(AppInfoActivity activity) {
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
