/*
 * A plain SimpleAdapter that binds each map's from keys to the to view ids and keeps a reference
 * to the orders activity.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class OrdersAdapter extends SimpleAdapter {

	final OrdersActivity owner;
	OrdersAdapter(final OrdersActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to); 
		this.owner = activity;
	}

}
