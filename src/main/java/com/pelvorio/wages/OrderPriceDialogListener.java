/*
 * Writes the price and commission typed in an item dialog back to the OrderItem behind the row,
 * then closes the dialog and redraws the list.
 */
package com.pelvorio.wages;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.pelvorio.commission2.OrderItem;

class OrderPriceDialogListener implements View.OnClickListener {
	final OrderActivity activity;
	private final View itemView;
	private final EditText priceInput;
	private final EditText commissionInput;
	private final AlertDialog dialog;

	OrderPriceDialogListener(OrderActivity activity, View itemView,
			final EditText priceInput, EditText commissionInput,
			AlertDialog dialog) {
		this.activity = activity;
		this.itemView = itemView;
		this.priceInput = priceInput;
		this.commissionInput = commissionInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The row view's tag holds its OrderItem. Example for the next step: a typed total of 30
		// with a buy count of 3 stores 10 per unit.
		OrderItem item = (OrderItem) itemView.getTag();
		// the entered price is the total, stored per unit
		item.setBuyPrice(Double.parseDouble(priceInput.getText()
				.toString())
				/ item.getBuyCount());
		// The commission is stored as typed, not divided. Text that Double.parseDouble rejects
		// throws before dismiss and refreshList run.
		item.setCmsValue(Double.parseDouble(commissionInput.getText()
				.toString()));
		dialog.dismiss();
		activity.refreshList();
	}
}
