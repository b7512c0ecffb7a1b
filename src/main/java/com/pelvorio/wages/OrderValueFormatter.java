/*
 * Turns wage record fields into display text. pay_period becomes a "yy/MM/dd - yy/MM/dd" range
 * from the payoff, and wages_id passes through unchanged.
 */
package com.pelvorio.wages;

import com.app.util.DateUtils;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.commission2.Wages;
import com.pelvorio.model.Transformer;

class OrderValueFormatter implements Transformer{

	final OrdersActivity owner;
	OrderValueFormatter(final OrdersActivity activity) {
		this.owner = activity;
	}
	
	public Object format(Wages wage, String key, Object value) {
		if (key.equals("pay_period")){
			Payoff p = wage.payoff.get();
			value = String.format("%s - %s",DateUtils.format(p.getPayStartTime(),"yy/MM/dd"),
					DateUtils.format(p.getPayUpToTime(),"yy/MM/dd"));
		} else if (!key.equals("wages_id"))
			value = String.format("%.0f", value);
		return value;
	}
	@Override
	public Object transform(Object obj, String key, Object value) {
		// The object must be a Wages, or the cast throws.
		return format((Wages)obj, key, value);
	} 

}
