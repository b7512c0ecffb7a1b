package com.pelvorio.wages;

import android.view.View;

/**
 * Reloads the order on click.
 */
class OrderRefreshClickListener implements  View.OnClickListener {
	final OrderActivity activity;

	 OrderRefreshClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveOrder();
	}
}
