/*
 * Opens the date picker for the settlement start date. The current start date is preselected, and
 * the choice runs from a fixed earliest day up to today.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

import com.app.util.DateUtils;

import java.util.Date;

class StartDateClickListener implements View.OnClickListener {

    final PrePayoffActivity activity;

    StartDateClickListener(PrePayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "结算始于");
        bundle.putString("selectDate", activity.dateFromView.getText().toString());
        // The maximum is today as yyyy-MM-dd, so a start in the future cannot be picked.
        bundle.putString("maxDate", DateUtils.format(new Date(), "yyyy-MM-dd"));
        bundle.putString("minDate", "2014-01-01");
        activity.launchActivity(SelectDateActivity.class, false, bundle,
                LayoutIds.activity_select_date);
    }
}
