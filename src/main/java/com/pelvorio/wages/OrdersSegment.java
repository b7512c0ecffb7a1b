/*
 * Switches the orders activity between its two list modes by storing the segment as viewMode and
 * reloading the records.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

import com.pelvorio.ui.SegmentedControl;

class OrdersSegment extends SegmentedControl{

	final OrdersActivity owner;
	
	OrdersSegment(final OrdersActivity owner, ViewGroup root, int segment) {
		super(root, segment);
		this.owner=owner;
		onSegmentSelected(segment);
	}

	@Override
	protected void onSegmentSelected(int segment) {
		// Stored before reloading so that readers of viewMode, such as the item click listener,
		// see the new mode.
		owner.viewMode=segment;
		// The title header is visible only in segment 0.
		owner.findViewById(ViewIds.title).setVisibility(segment==0 ? View.VISIBLE : View.GONE); 
		owner.loadRecords();
	}


}
