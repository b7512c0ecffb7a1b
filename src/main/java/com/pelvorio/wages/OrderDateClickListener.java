/*
 * Opens SelectDateActivity with the date now shown as the selection. The range runs from the
 * agent's latest wages-period date up to the day the order was inserted.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

import com.app.util.DateUtils;
import com.pelvorio.commission.WagesPeriod;

import java.util.Date;

class OrderDateClickListener implements View.OnClickListener {
	final OrderActivity activity;

	 OrderDateClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("selectDate", activity.dateView.getText().toString());
		bundle.putString(
				"maxDate",
				DateUtils.format(activity.order.getInsertTime(),
						"yyyy-MM-dd"));
		WagesPeriod p = activity.order.agent.get()
				.wrap(WagesPeriod.class);
		Date date = p.latestDate();
		// Without a period date the lower bound falls back to 2014-01-01. All three bundle values
		// are yyyy-MM-dd text.
		bundle.putString(
				"minDate",
				date == null ? "2014-01-01" : DateUtils.format(date,
						"yyyy-MM-dd"));

		activity.launchActivity(SelectDateActivity.class, false, bundle,
				LayoutIds.activity_select_date);
	}

}
