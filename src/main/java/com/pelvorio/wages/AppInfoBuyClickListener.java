/*
 * Opens BuyActivity with the web layout and no extras when the button is clicked, passing false as
 * the flag.
 */
package com.pelvorio.wages;

import android.view.View;

class AppInfoBuyClickListener implements View.OnClickListener {
	final AppInfoActivity activity;

	AppInfoBuyClickListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchActivity(BuyActivity.class, false, null,
				LayoutIds.activity_web);
	}

}
