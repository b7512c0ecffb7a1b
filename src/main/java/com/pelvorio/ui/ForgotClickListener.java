/*
 * Click handler that forwards a click to the PIN dialog's onForgotPin method.
 */
package com.pelvorio.ui;

import android.view.View;

class ForgotClickListener implements View.OnClickListener {

	final PinDialog dialog;
	
	ForgotClickListener(PinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onForgotPin();
	}

}
