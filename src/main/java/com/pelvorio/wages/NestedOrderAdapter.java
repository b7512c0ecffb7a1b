/*
 * SimpleAdapter for the orders list nested inside each row of WorkersAdapter. SimpleAdapter binds
 * each row first. The bound view, the recycled view and the parent then go to
 * WorkersActivity.styleRow, whose return value is what gets displayed.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class NestedOrderAdapter extends SimpleAdapter {

    final WorkersAdapter owner;

    NestedOrderAdapter(WorkersAdapter adapter, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {

        super(context, data, resource, from, to);
        this.owner = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        return this.owner.owner.styleRow(view, convertView, parent);
    }

}
