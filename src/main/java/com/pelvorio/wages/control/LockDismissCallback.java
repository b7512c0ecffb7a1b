/*
 * Ends the lock state by clearing BaseActivity.lockShown once the PIN dialog succeeds; a cancelled
 * dialog reaches onResult, which leaves the flag set.
 */
package com.pelvorio.wages.control;

import com.app.util.StringCallback;

class LockDismissCallback implements StringCallback {
	final BaseActivity activity;

	LockDismissCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
	}

	@Override
	public void onSuccess(String result) {
		BaseActivity.lockShown = false;

	}
}
