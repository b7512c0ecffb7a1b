/*
 * Click handler that closes the given dialog, whichever view was clicked.
 */
package com.pelvorio.wages;

import android.app.AlertDialog;
import android.view.View;

class OrderDismissListener implements android.view.View.OnClickListener{
	final OrderActivity activity;
	private final AlertDialog dialog;
	
	OrderDismissListener(OrderActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
