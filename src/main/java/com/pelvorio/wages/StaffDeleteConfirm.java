/*
 * On acceptance, removes the owner's agent locally and then dispatches the change.
 * StaffDeleteCallback rolls the account back if the server refuses.
 */
package com.pelvorio.wages;

import com.app.base.core.ChoiceCallback;
import com.pelvorio.commission2.Agent;
import com.pelvorio.commission.AgentAccount;

class StaffDeleteConfirm implements ChoiceCallback {

	final OrdersActivity owner;
	StaffDeleteConfirm(final OrdersActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAccept() {
		Agent agent=(Agent)AgentAccount.instance.agents.find(owner.agentId);
		// An agent id that is not found makes acceptance do nothing.
		if (agent!=null){
			agent.remove();
			AgentAccount.instance.dispatch(new StaffDeleteCallback(this));
		}
	}

	@Override
	public void onReject() {
		// do nothing...
	}

}
