/*
 * Opens OrderActivity for a new order with the activity's agent_id in the extras, using request
 * code 1.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

class OrdersAddClickListener implements android.view.View.OnClickListener {
	final OrdersActivity owner;
	OrdersAddClickListener(OrdersActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View view) {
		Bundle bl = new Bundle();
		bl.putInt("agent_id", owner.agentId);
		owner.launchActivity(OrderActivity.class, false, bl, 1);
	}
}
