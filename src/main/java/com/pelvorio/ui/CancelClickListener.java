/*
 * Click handler that closes the PIN dialog it holds, reporting the result as not ok.
 */
package com.pelvorio.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final PinDialog dialog;
	
	CancelClickListener(PinDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss(false);
	}
	
}
