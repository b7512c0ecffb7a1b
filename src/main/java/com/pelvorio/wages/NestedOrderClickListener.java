/*
 * Item click handler for a nested order list. It reads the clicked row map from the list that
 * fired the click and opens OrderActivity with that row's order_id in the Bundle and the order
 * layout id as the last argument.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class NestedOrderClickListener implements AdapterView.OnItemClickListener {

    final WorkersAdapter owner;

    NestedOrderClickListener(WorkersAdapter adapter) {

        this.owner = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        @SuppressWarnings("unchecked")
        Map<String, Object> row = (Map<String, Object>) parent.getItemAtPosition(position);
        Integer orderId = (Integer) row.get("order_id");

        // Rows whose order_id is 0 do nothing on click.
        if (orderId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", orderId);

            this.owner.owner.launchActivity(OrderActivity.class, false, bundle, LayoutIds.activity_order);
        }
    }
}
