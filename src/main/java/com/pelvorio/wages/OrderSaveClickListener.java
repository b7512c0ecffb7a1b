/*
 * Delegates the click to OrderActivity.saveOrder, doing no checks of its own.
 */
package com.pelvorio.wages;

import android.view.View;

/**
 * Saves the order on click.
 */
class OrderSaveClickListener implements  View.OnClickListener {
	final OrderActivity activity;

	 OrderSaveClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveOrder();
	}
}
