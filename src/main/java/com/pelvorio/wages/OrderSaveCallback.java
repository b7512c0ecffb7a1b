/*
 * Handles the save-order reply. The save button is re-enabled in every case; a failure or negative
 * code shows a toast; any other code sets RESULT_OK and finishes the activity.
 */
package com.pelvorio.wages;

import android.app.Activity;
import android.content.Context;

import com.app.util.rpc.ContextCallback;

class OrderSaveCallback implements ContextCallback {
	final OrderActivity activity;

	OrderSaveCallback(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public Context getContext() {
		return this.activity;
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		activity.saveButton.setEnabled(true);

		// Codes of zero and above count as success; a negative code carries its own message in
		// results[1].
		if (!isOK || (Integer) results[0] < 0) {
			if (!isOK) {
				OrderActivity.showToast("保存失败！");
			} else {
				OrderActivity.showToast((String) results[1]);
			}
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
