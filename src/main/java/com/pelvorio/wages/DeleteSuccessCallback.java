/*
 * Runs when the delete-success message is confirmed: it sets RESULT_OK on the orders activity and
 * finishes it, so its caller gets RESULT_OK.
 */
package com.pelvorio.wages;

import android.app.Activity;

import com.app.base.core.ConfirmCallback;

class DeleteSuccessCallback implements ConfirmCallback {
	final StaffDeleteCallback callback;
	DeleteSuccessCallback(StaffDeleteCallback staffDeleteCallback) {
		this.callback = staffDeleteCallback;
	}
	@Override
	public void onConfirm() {
		callback.confirm.owner.setResult(Activity.RESULT_OK);
		callback.confirm.owner.finish();
	}
}
