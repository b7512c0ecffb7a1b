/*
 * Opens the date picker for the settlement end date. The current end date is preselected, and the
 * choice is limited to days from the start date shown up to today.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

import com.app.util.DateUtils;

import java.util.Date;

class EndDateClickListener implements View.OnClickListener {

    final PrePayoffActivity activity;

    EndDateClickListener(PrePayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "结算至");
        bundle.putString("selectDate", activity.dateToView.getText().toString());
        // Using the start date as the minimum keeps the end from being set before the start.
        bundle.putString("minDate", activity.dateFromView.getText().toString());
        // Today is formatted as yyyy-MM-dd, the same pattern the date views show.
        bundle.putString("maxDate", DateUtils.format(new Date(), "yyyy-MM-dd"));
        activity.launchActivity(SelectDateActivity.class, false, bundle,
                LayoutIds.activity_select_date);
    }
}
