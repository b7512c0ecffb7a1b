package com.pelvorio.wages;

import com.app.util.FallbackCallback;

/**
 * Clears the order's items once the user confirms, then redraws the list.
 */
class OrderChangeCallback implements FallbackCallback {
	final OrderActivity activity;

	OrderChangeCallback(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// The items of an order not saved yet stand only in its own list.
		if (activity.order.isPartial())
			activity.order.items.clear();
		else
			activity.order.items.removeItems();
		activity.refreshList();
	}

}
