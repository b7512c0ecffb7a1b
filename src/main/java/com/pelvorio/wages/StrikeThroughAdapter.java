/*
 * A SimpleAdapter whose rows get strike-through ranges on their title and income texts after the
 * base binding has filled those texts.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.pelvorio.ui.StrikeThroughTextView;

import java.util.List;
import java.util.Map;

class StrikeThroughAdapter extends SimpleAdapter {

	final OrdersActivity owner;
	
	StrikeThroughAdapter(final OrdersActivity activity, Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.owner = activity;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The base binding runs first, so the texts examined are this row's current values.
        View row = super.getView(position, convertView, parent); 
		// strike through the part before the double space, starting at its first space
		StrikeThroughTextView title = (StrikeThroughTextView) row.findViewById(ViewIds.title);
		String text = title.getText().toString();
		if (text.contains("  ")) {
			String str[] = text.split("  ");
			// The strike starts at the first space of the part before the double space and runs to
			// that part's end. For example, "Tea 25  x" gives the part "Tea 25", so index 3 and
			// length 3 strike " 25".
			title.mStartStrike = str[0].indexOf(" ");
			title.mStrikeLength = str[0].length() - title.mStartStrike;
		} else {
			// Text without a double space gets an empty range, which clears any range left over on
			// a recycled row.
			title.mStartStrike = 0;
			title.mStrikeLength = 0;
		}
		StrikeThroughTextView income = (StrikeThroughTextView) row.findViewById(ViewIds.income);
		text = income.getText().toString();
		if (text.contains("  ")) {
			String str[] = text.split("  ");
			// Same rule as the title. If the part before the double space has no single space, the
			// start becomes -1.
			income.mStartStrike = str[0].indexOf(" ");
			income.mStrikeLength = str[0].length() - income.mStartStrike;
		} else {
			income.mStartStrike = 0;
			income.mStrikeLength = 0;
		}
		return row;
	}
}
