package com.pelvorio.wages;

import com.app.util.FallbackCallback;

/**
 * Flushes pending cart changes before redraw so the list shows the saved state.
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
			activity.order.items.startAll();
		activity.refreshList();
	}

}
