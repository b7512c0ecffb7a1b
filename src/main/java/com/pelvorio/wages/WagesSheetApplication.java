/*
 * Supplies RegistActivity plus the wages sheet startup layout and message drawable ids.
 * computeState ignores its input and returns a fixed value.
 */
package com.pelvorio.wages;

public class WagesSheetApplication extends PaybillApplication{
	@Override
	public Class getServiceClass() {
		return RegistActivity.class;
	}
	@Override
	public int getPrimaryId() {
		return LayoutIds.activity_startup_wages_sheet;
	}
	@Override
	public int getSecondaryId() {
		return DrawableIds.app_message_wages_sheet;
	}
	@Override
	public int computeState(int state) {
		return 5597;
	}
}
