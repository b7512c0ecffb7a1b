/*
 * Accepts only orders with no wages record; AgentAccount.groupOrdersByDay uses it to choose the
 * orders it groups by day.
 */
package com.pelvorio.commission;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.model.Filter;

class UnsettledOrderFilter implements Filter {
	final AgentAccount account;

	UnsettledOrderFilter(AgentAccount account) {
		this.account = account;
	}

	public boolean isUnsettled(int i, CommissionOrder order) {
		return order.wages.get() == null;
	}

	@Override
	public boolean accept(int i, Object object) {
		CommissionOrder order = (CommissionOrder) object;
		return isUnsettled(i, order);
	}
}
