/*
 * Click handler that removes the last entered digit from the PIN dialog it holds.
 */
package com.pelvorio.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final PinDialog dialog;
	
	DeleteClickListener(PinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.deleteDigit();
	}

}
