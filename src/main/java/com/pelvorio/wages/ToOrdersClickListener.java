/*
 * Click handler bound to one agent on WorkersActivity. It opens OrdersActivity with the agent's id
 * under agent_id and the orders layout id as the last launch argument.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

import com.pelvorio.commission2.Agent;

class ToOrdersClickListener implements View.OnClickListener {

    final WorkersActivity owner;

    private final Agent worker;

    ToOrdersClickListener(WorkersActivity activity, Agent agent) {

        this.owner = activity;
        this.worker = agent;
    }

    @Override
    public void onClick(View v) {

        Bundle args = new Bundle();
        // The Integer cast needs agentId's value to be an Integer. Null throws when putInt unboxes
        // it.
        args.putInt("agent_id", (Integer) this.worker.agentId.getValue());

        this.owner.launchActivity(OrdersActivity.class, false, args, LayoutIds.activity_orders);
    }

}
