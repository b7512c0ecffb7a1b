/*
 * Works over one agent's orders and wages records: it checks whether any order is locked, totals
 * the orders with no wages record inside a time window, applies the agent's pay mode, and finds
 * the latest pay-up-to time. summarize returns base pay, commission total, amount total, computed
 * income and the counted order ids, in that order.
 */
package com.pelvorio.commission;

import com.pelvorio.commission2.Agent;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.Wages;
import com.pelvorio.model.Controller;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Summarizes an agent's unpaid orders for a wages period.
 */
public class WagesPeriod extends Controller {
	/**
	 * Any locked order, paid or not, makes this false; an agent with no orders gives true.
	 */
	public boolean isAllUnlocked() {
		for (OrderTotals totals : ((Agent) schema).commissionOrders.wrapAll(OrderTotals.class)) {
			if (totals.isLocked()) {
				return false;
			}
		}
		return true;
	}

	public Object[] summarize(Date payStartTime, Date validTime) {
		double basePayoff = ((Agent) schema).getWagesBase();
		double totalIncome = 0;
		double totalAmount = 0;
		List<Integer> orderIds = new ArrayList<Integer>();

		for (CommissionOrder order : ((Agent) schema).commissionOrders.sortedBy("order_time,order_id")) {

			if (order.wages.get() != null) {
				continue;
			}
			
			// The window includes an order at exactly payStartTime and excludes one at exactly
			// validTime; a null bound leaves that side open.
			if (payStartTime != null && payStartTime.after(order.getOrderTime())) {
				continue;
			}
			
			if (validTime != null && !validTime.after(order.getOrderTime())) {
				continue;
			}
			
			orderIds.add((Integer) order.orderId.getValue());
			OrderTotals totals = order.wrap(OrderTotals.class);
			double groupedAmount = totals.totalAmount(false);
			double groupedProfit = totals.totalCommission(false);
			totalAmount += groupedAmount;
			totalIncome += groupedProfit;
		}

		// pay mode: 0 commission only, 1 the greater of base pay and commission,
		// 2 base pay plus commission, 3 base pay only
		double calculatedIncome = 0;
		// Example: base 3000 and commission 2500 give 3000 under mode 1 and 5500 under mode 2; any
		// other mode leaves 0.
		if (((Agent) schema).getWagesType().intValue() == 0) {
			calculatedIncome = totalIncome;
		} else if (((Agent) schema).getWagesType().intValue() == 1) {
			calculatedIncome = totalIncome < basePayoff ? basePayoff : totalIncome;
		} else if (((Agent) schema).getWagesType().intValue() == 2) {
			calculatedIncome = basePayoff + totalIncome;
		} else if (((Agent) schema).getWagesType().intValue() == 3) {
			calculatedIncome = basePayoff;
		}
		return new Object[] { basePayoff, totalIncome, totalAmount, calculatedIncome, orderIds };
	}

	/**
	 * Returns null when the agent has no wages records.
	 */
	public Date latestDate() {
		Date date = null;
		for (Wages wages : ((Agent) schema).wages) {
			if (date == null || wages.payoff.get().getPayUpToTime().after(date)) {
				date = wages.payoff.get().getPayUpToTime();
			}
		}
		return date;
	}
}
