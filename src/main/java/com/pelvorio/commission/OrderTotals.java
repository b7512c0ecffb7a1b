package com.pelvorio.commission;

import com.app.util.DateUtils;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.OrderItem;
import com.pelvorio.model.Controller;

import java.util.Date;

/**
 * calculate order totals.
 */

public class OrderTotals extends Controller {
	/**
	 * Passing true uses the product price and false uses the buy price, each multiplied by the buy
	 * count.
	 */
	public double totalAmount(boolean official) {
		double totalAmount = 0;
		for (OrderItem item : ((CommissionOrder) schema).items) {
			if (official) {
				totalAmount += item.getProductPrice() * item.getBuyCount(); 
			} else {
				totalAmount += item.getBuyPrice() * item.getBuyCount();
			}
		}
		return totalAmount;
	}

	/**
	 * An order is locked once it belongs to a wages record or is more than a day past its date.
	 */
	public boolean isLocked() {
		return ((CommissionOrder) schema).wages.get() != null || DateUtils.addDays(((CommissionOrder) schema).getInsertTime(), 1).before(new Date());
	}

	/**
	 * Passing false sums the stored commission values. Passing true recomputes commission from the
	 * product, for example type 2 with a price of 50, a count of 2 and a value of 10 gives 10.
	 */
	public double totalCommission(boolean official) {
		double totalCommission = 0;
		for (OrderItem item : ((CommissionOrder) schema).items) {
			if (!official) {
				totalCommission += item.getCmsValue();
				continue;
			}

			// calculation type 2: the commission value is a percentage of the product price
			if (item.getProductCmsCalcType() == 2) {
				totalCommission += item.getProductPrice() * item.getBuyCount() * item.getProductCmsValue() / 100.0;
			} else {
				totalCommission += item.getProductCmsValue() * item.getBuyCount();
			}
		}
		return totalCommission;
	}
}
