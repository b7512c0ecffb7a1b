/*
 * Lets the user pick one date and returns it as yyyy-MM-dd text together with the screen title, so
 * the caller can tell which field asked. The allowed range and the initial selection come from the
 * minDate, maxDate and selectDate extras, or default to a fixed start date up to today. onReady
 * packs the result and finishes with RESULT_OK.
 */
package com.pelvorio.wages;

import android.content.Intent;
import android.os.Bundle;

import com.app.util.DateUtils;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;
import com.pelvorio.wages.control.BaseActivity;

import java.util.Date;

public class SelectDateActivity extends BaseActivity
{
	CalendarPickerView calendarView;
	
	
	@Override
	protected String getLeftButtonText() {
		return "< 返回";
	}
	
	@Override
	protected String getRightButtonText() {
		return "完成";
	}
	
	
	@Override
	protected void onReady() {
		Intent intent       = new Intent();
		Bundle selectedBundle = new Bundle();
		// The title is echoed back so a caller with several date fields can route the answer;
		// PrePayoffActivity does this by comparing titles.
		selectedBundle.putString("title", getTitle().toString());
		selectedBundle.putString("selectedDate",
				DateUtils.format(calendarView.getSelectedDate(),"yyyy-MM-dd"));
		intent.putExtras(selectedBundle);
		setResult(RESULT_OK, intent);      // 设置返回数据
		finish(); 
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_select_date);

        // Without extras the range runs from the fixed start date up to today, with today
        // selected; the maximum is exclusive, so it is the day after.
        Date minDate = DateUtils.parse("2014-01-01");
        Date maxDate = DateUtils.addDays(new Date(), 1);
        Date selectedDate = new Date();
		
        Bundle bundle = getIntent().getExtras();
        
        // When any extras exist, all three date keys are read, so a caller must supply minDate,
        // maxDate and selectDate together. The title is optional.
        if(bundle != null) {
        	minDate = DateUtils.parse(bundle.getString("minDate"));
        	// The caller's maxDate is treated as the last selectable day, so one day is added to
        	// make the exclusive bound.
        	maxDate = DateUtils.addDays(DateUtils.parse(bundle.getString("maxDate")),1);
            selectedDate = DateUtils.parse(bundle.getString("selectDate"));
            if(bundle.containsKey("title")) {
            	setTitle(bundle.getString("title"));
            }
        }

		calendarView=(CalendarPickerView)findViewById(ViewIds.calendar_view);

		calendarView.init(
			minDate,
			maxDate).inMode(SelectionMode.SINGLE).withSelectedDate(selectedDate);
	}
}
