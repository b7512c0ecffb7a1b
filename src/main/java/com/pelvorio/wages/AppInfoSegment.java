/*
 * Shows one of three pages of the app info activity by segment index and hides the other two; any
 * index outside 0 to 2 hides all three pages.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;

import com.pelvorio.ui.SegmentedControl;

class AppInfoSegment extends SegmentedControl{

	final AppInfoActivity owner;
	
	AppInfoSegment(final AppInfoActivity owner, ViewGroup root, int segment) {
		super(root, segment);
		this.owner=owner;
		// Applies the initial segment once owner is set, because onSegmentSelected reads the
		// owner's page views.
		onSegmentSelected(segment);
	}

	@Override
	protected void onSegmentSelected(int segment) {
		owner.firstPage.setVisibility(segment==0 ? View.VISIBLE : View.GONE);
		owner.secondPage.setVisibility(segment==1 ? View.VISIBLE : View.GONE);
		owner.thirdPage.setVisibility(segment==2 ? View.VISIBLE : View.GONE);
	}


}
