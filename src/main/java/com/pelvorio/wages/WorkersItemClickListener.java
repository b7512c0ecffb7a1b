/*
 * Item click handler on WorkersActivity's list. For every role except worker, it opens
 * OrderActivity with the row's order_id and 1 as the last launch argument.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;

import java.util.Map;

class WorkersItemClickListener implements AdapterView.OnItemClickListener {

    final WorkersActivity owner;

    WorkersItemClickListener(WorkersActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (AgentAccount.instance.role != AppRole.APP_ROLE_WORKER) {
            @SuppressWarnings("unchecked")
            Map<String, Object> rowItem = (Map<String, Object>) this.owner.listView.getAdapter().getItem(position);

            Bundle bundle = new Bundle();
            // There is no zero check here, unlike the nested order list, so any stored id, 0
            // included, is passed on.
            bundle.putInt("order_id", (Integer) rowItem.get("order_id"));

            this.owner.launchActivity(OrderActivity.class, false, bundle, 1);
        }
    }

}
