/*
 * Toggles price editing for the order list, refusing to switch it on while the order has no items,
 * then redraws the list and relabels the adjust button.
 */
package com.pelvorio.wages;

import android.view.View;

class OrderEditToggleListener implements View.OnClickListener {
	final OrderActivity activity;

	 OrderEditToggleListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Switching editing off is always allowed, even when the list has become empty.
		if (!activity.priceEditable && activity.order.items.size() == 0) {
			activity.showMessageDialog("请先选择项目, 再针对修改价格。", null);
		} else {
			activity.priceEditable = !activity.priceEditable;
			activity.refreshList();
			activity.adjustView
					.setText(activity.priceEditable ? "修改完成" : "改价/改提成");
		}
	}
}
