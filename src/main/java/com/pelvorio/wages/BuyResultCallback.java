/*
 * Closes BuyActivity on success. When built with finishWithResult it first sets RESULT_OK;
 * otherwise the caller gets RESULT_CANCELED unless a result was set earlier.
 */
package com.pelvorio.wages;

import android.app.Activity;

import com.app.util.FallbackCallback;

class BuyResultCallback implements FallbackCallback {
	final BuyActivity activity;
	private final boolean finishWithResult;

	BuyResultCallback(BuyActivity activity, boolean finishWithResult) {
		this.activity = activity;
		this.finishWithResult=finishWithResult;
	}

	@Override
	public void onSuccess(String result) {
		if(this.finishWithResult) activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
