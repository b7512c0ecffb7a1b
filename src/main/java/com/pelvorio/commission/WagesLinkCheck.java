/*
 * Links a wages record to its payoff and its agent's orders: it reports whether the payoff has
 * expired, and on removal clears the wages link from each order that pointed at this record.
 */
package com.pelvorio.commission;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.commission2.Wages;
import com.pelvorio.model.Controller;

import java.util.HashMap;
import java.util.List;

public class WagesLinkCheck extends Controller {
	public boolean isPayoffExpired() {
		Payoff payoff = ((Wages) schema).payoff.get();
		if (payoff != null) {
			return payoff.wrap(PeriodExpiredCheck.class).isExpired();
		}
		// A wages record with no payoff counts as not expired.
		return false;
	}

	@Override
	protected void onRemove() {
		// The base removal runs first, then the agent's orders are matched on this wages id and
		// left with no wages record.
		super.onRemove();
		// detach the agent's orders of this wages record from it
		HashMap args = new HashMap();
		args.put("wages_id", ((Wages) schema).wagesId.getValue());
		List<CommissionOrder> list = ((Wages) schema).agent.get().commissionOrders.findMatching(args, -1);
		for (CommissionOrder order : list) {
			order.wages.setValue(null);
		}
	}
}
