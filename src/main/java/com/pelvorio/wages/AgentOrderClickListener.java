/*
 * Click handler that opens OrderActivity for one agent. It puts the agent's id under agent_id and
 * a back-label string under backup in a Bundle, and passes the order layout id as the last launch
 * argument.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

import com.pelvorio.commission2.Agent;

class AgentOrderClickListener implements View.OnClickListener {

    final SelectWorkerActivity owner;

    private final Agent worker;

    AgentOrderClickListener(SelectWorkerActivity activity, Agent agent) {

        this.owner = activity;
        this.worker = agent;
    }

    @Override
    public void onClick(View v) {

        Bundle args = new Bundle();
        // The Integer cast needs agentId's value to be an Integer. A null value throws when putInt
        // unboxes it.
        args.putInt("agent_id", (Integer) this.worker.agentId.getValue());
        args.putString("backup", "< 员工");

        this.owner.launchActivity(OrderActivity.class, false, args, LayoutIds.activity_order);
    }

}
