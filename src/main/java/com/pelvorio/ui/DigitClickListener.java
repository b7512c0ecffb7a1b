/*
 * Click handler for a digit key: it passes the button and its Integer tag, the digit, to the PIN
 * dialog.
 */
package com.pelvorio.ui;

import android.view.View;
import android.widget.Button;

class DigitClickListener implements View.OnClickListener {

	final PinDialog dialog;
	
	DigitClickListener(PinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.appendDigit((Button) v, (Integer)v.getTag());
	}

	
	
}
