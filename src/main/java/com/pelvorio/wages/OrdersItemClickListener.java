/*
 * In order mode (viewMode 0), a tapped row opens its order in OrderActivity; in the other mode it
 * opens the wage record in WagesActivity. Both use request code 1. Workers cannot open orders, and
 * row 0 of the wages list is skipped.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelvorio.commission.AppRole;
import com.pelvorio.commission.AgentAccount;

import java.util.Map;

class OrdersItemClickListener implements AdapterView.OnItemClickListener {
	final OrdersActivity owner;
	OrdersItemClickListener(OrdersActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (owner.viewMode==0){
			// For the worker role, taps in order mode are ignored entirely.
			if (AgentAccount.instance.role==AppRole.APP_ROLE_WORKER) return;
			Map rec = (Map) owner.listView.getAdapter().getItem(position);
			Bundle bl=new Bundle();
			// The row map must hold an Integer order_id, because it is unboxed straight into the
			// extras.
			bl.putInt("order_id", (Integer)rec.get("order_id"));
			owner.launchActivity(OrderActivity.class, false, bl, 1);
		} else {
			if (position==0) return; // do not handle head row...
			Map rec = (Map) owner.listView.getAdapter().getItem(position);
			{
				Bundle bl=new Bundle();
				bl.putInt("wages_id", (Integer)rec.get("wages_id"));
				owner.launchActivity(WagesActivity.class, false, bl, 1);
			}
		}
	}
}
