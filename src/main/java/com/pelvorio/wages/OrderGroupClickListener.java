/*
 * Forwards any click to the activity's changeQuantity with the group bound at construction, not
 * the clicked view.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

class OrderGroupClickListener implements View.OnClickListener{
	
	final OrderActivity activity;
	private final ViewGroup group;
	
	OrderGroupClickListener(OrderActivity activity, ViewGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		activity.changeQuantity(this.group);
	}
}
