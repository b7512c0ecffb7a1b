/*
 * Item click handler for WagesActivity's list. For any role other than worker, it opens
 * OrderActivity for the clicked row's order_id, with 1 as the last launch argument. Worker
 * accounts get no response.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;

import java.util.Map;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final WagesActivity owner;

    OrderItemClickListener(WagesActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (AgentAccount.instance.role != AppRole.APP_ROLE_WORKER) {

            @SuppressWarnings("unchecked")
            Map<String, Object> rowItem = (Map<String, Object>) this.owner.listView.getAdapter().getItem(position);
            Integer orderId = (Integer) rowItem.get("order_id");

            // A zero order_id opens nothing.
            if (orderId != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", orderId);

                this.owner.launchActivity(OrderActivity.class, false, bundle, 1);
            }

        }
    }

}
