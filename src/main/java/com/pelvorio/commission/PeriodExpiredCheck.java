/*
 * Reports a payoff as expired once more than one day has passed since its pay time, judged against
 * the current clock.
 */
package com.pelvorio.commission;

import com.app.util.DateUtils;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.model.Controller;

import java.util.Date;

public class PeriodExpiredCheck extends Controller {
	public boolean isExpired() {
		return DateUtils.addDays(((Payoff) schema).getPayTime(), 1).before(new Date());
	}
}
