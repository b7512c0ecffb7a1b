/*
 * Turns order fields into display values for AgentAccount's order lists, computing nick name,
 * times, totals and item text from the order itself instead of the passed value. Fields it does
 * not handle are returned unchanged. agentName is the prefix passed to loadOrders or
 * groupOrdersByDay, and it heads the amount and income texts.
 */
package com.pelvorio.commission;

import com.app.util.DateUtils;
import com.app.util.StringUtils;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.OrderItem;
import com.pelvorio.model.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderFieldFormatter implements Transformer {
	final AgentAccount account;
	private final String agentName;

	OrderFieldFormatter(AgentAccount account, String agentName) {
		this.account = account;
		this.agentName = agentName;
	}

	public Object formatField(CommissionOrder order, String field, Object value) {
		// Only this field name is matched ignoring case; the others must match exactly.
		if (field.equalsIgnoreCase("agent_nick_name")) {
			return order.agent.get().getNickName();
		}
		if (field.equals("order_time_full")) {
			return DateUtils.format(order.getOrderTime(), null);
		}
		if (field.equals("order_time")) {
			// order_time becomes month-day and time followed by the items joined with " + ", each
			// shown as its name or "name x count" when the count is not 1, e.g. "Tea x 2 + Cake".
			List<String> itemNames = new ArrayList<String>();
			for (OrderItem oi : order.items) {
				if (oi.getBuyCount() == 1) {
					itemNames.add(oi.getProductName());
				} else {
					itemNames.add(String.format("%s x %d",
							oi.getProductName(), oi.getBuyCount()));
				}
			}

			String itemDesc = StringUtils.join(" + ", itemNames);
			String orderTimePretty = null;
			// The time shown is parsed from the passed value, while the day check below compares
			// the order's own insert and order times.
			Date orderTime = DateUtils.parseWithPattern(value, null);
			if (orderTime != null) {
				orderTimePretty = new SimpleDateFormat("MM-dd HH:mm")
						.format(orderTime);
			} else {
				orderTimePretty = "";
			}
			// When the recorded day differs from the order day, the entry shows the order date and
			// the recorded M/d date marked with 补; an unreadable order time keeps the fallback.
			if (orderTime != null && !DateUtils.isSameDay(order.getInsertTime(), order.getOrderTime())) {
				String prettyDate = new SimpleDateFormat("MM-dd")
						.format(orderTime);
				String prettyAuthor = new SimpleDateFormat("M/d")
						.format(order.getInsertTime());
				orderTimePretty = String.format("%s (%s补)", prettyDate,
						prettyAuthor);
			}
			return String.format("%s  %s", orderTimePretty, itemDesc);
		}

		if (field.equals("amount")) {
			OrderTotals totals = order.wrap(OrderTotals.class);
			double discountAmount = totals.totalAmount(true);
			double officialAmount = totals.totalAmount(false);

			// Example: a product-price total of 100 and a buy-price total of 90 give "name: 100
			// 90", with " (锁)" appended when locked; equal totals print one number.
			if (discountAmount != officialAmount) {
				return String.format("%s: %.0f  %.0f%s",
						agentName, discountAmount, officialAmount,
						totals.isLocked() ? " (锁)" : "");
			}

			return String.format("%s: %.0f%s", 
					agentName, officialAmount,
					totals.isLocked() ? " (锁)" : "");

		}

		// income_value and amount_value return raw doubles from recorded values, unlike their text
		// forms.
		if (field.equals("income_value")) {
			return order.wrap(OrderTotals.class).totalCommission(false);
		}

		if (field.equals("income")) {
			OrderTotals totals = order.wrap(OrderTotals.class);
			double discount_income = totals.totalCommission(true);
			double evolved_income = totals.totalCommission(false);

			// As with amount, the commission from product rates comes first and the recorded
			// commission second, and both appear only when they differ.
			if (discount_income != evolved_income) {
				return String.format("%s: %.0f  %.0f", 
						agentName, discount_income, evolved_income);
			}

			return String.format("%s: %.0f", agentName, evolved_income);
		}

		if (field.equals("amount_value")) {
			return order.wrap(OrderTotals.class).totalAmount(false);
		}

		// items uses a tighter "namexcount" form joined by commas.
		if (field.equals("items")) {
			List<String> itemNames = new ArrayList<String>();
			for (OrderItem oi : order.items) {
				if (oi.getBuyCount() == 1) {
					itemNames.add(oi.getProductName());
				} else {
					itemNames.add(String.format("%sx%d",
							oi.getProductName(), oi.getBuyCount()));
				}
			}
			return StringUtils.join(",", itemNames);
		}
		return value;
	}

	@Override
	public Object transform(Object object, String field, Object value) {
		// The cast limits this transformer to CommissionOrder rows; any other object throws
		// ClassCastException.
		return formatField((CommissionOrder) object, field, value);
	}
}
