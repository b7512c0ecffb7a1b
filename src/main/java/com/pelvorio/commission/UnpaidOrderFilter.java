/*
 * Accepts only orders with no wages record; AgentAccount.loadOrders uses it to keep just those
 * orders in its projected list.
 */
package com.pelvorio.commission;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.model.Filter;

class UnpaidOrderFilter implements Filter {
	final AgentAccount account;

	UnpaidOrderFilter(AgentAccount account) {
		this.account = account;
	}

	public boolean isUnpaid(int i, CommissionOrder order) {
		return order.wages.get() == null;
	}

	@Override
	public boolean accept(int i, Object object) {
		CommissionOrder order = (CommissionOrder) object;
		return isUnpaid(i, order);
	}
}
