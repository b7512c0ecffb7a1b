/*
 * Places child views as a grid of square cells on an AbsoluteLayout, sized to fill the screen
 * width. populate removes all views, computes cell size and column count, and adds one provider
 * view per position at absolute coordinates. layoutChildren recomputes with the stored item size
 * and repositions the existing children in index order.
 */
package com.pelvorio.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.AbsoluteLayout;

public class GridViewLayout extends AbsoluteLayout {

	int itemSizeDp;

	private int itemSize;
	private int margin;
	private int columnCount;
	
	public GridViewLayout(Context context) {
		super(context);
	}

	public GridViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Fits as many cells of the requested size as the width allows, then widens them to fill it.
	 * Width 1080, scaled density 3 and 100 dp give itemSize 300 and margin 24. Then columns =
	 * 1032/300 = 3, itemSize = 1032/3 = 344 and margin = (1080-1032)/2 = 24.
	 */
	private void computeLayout(Activity act, int itemSizeDp) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int ww = dm.widthPixels;
		
		itemSize = dpToPx(this.itemSizeDp = itemSizeDp);
		margin = dpToPx(8);
		// At least one column, even when itemSize exceeds the usable width.
		columnCount = Math.max(1, (ww - margin * 2) / itemSize);
		itemSize = (ww - margin * 2) / columnCount;
		// Splits the width left over from the integer division evenly as the side margins.
		margin = (ww - itemSize * columnCount) / 2;
	}
	
	public int dpToPx(int dp) {
		return (int)(getResources().getDisplayMetrics().scaledDensity * dp);
	}

	/**
	 * Needs a nonzero itemSizeDp stored by populate, since a zero item size makes the column
	 * division throw. Child i lands at column i % columnCount and row i / columnCount.
	 */
	public void layoutChildren(Activity act) {
		computeLayout(act, itemSizeDp);
		int count = this.getChildCount();
		for(int i = 0; i < count; i++) {
			LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
			int left = margin + (i % columnCount) * itemSize;
			// Rows start half a margin from the top, so the top gap is half the side gap.
			int top = margin / 2 + (i / columnCount) * itemSize;
			lp.x = left;
			lp.y = top;
			lp.width = itemSize;
			lp.height = itemSize;
		}
	}

	/**
	 * Views come from the provider in position order, so position i fills the same cell that
	 * layoutChildren later gives child i.
	 */
	public void populate(Activity act, int itemSizeDp, GridItemProvider prov) {
		this.removeAllViews();
		computeLayout(act, itemSizeDp);
		int count = prov.getCount(this);
		for(int i = 0; i < count; i++) {
			int left = margin + (i % columnCount) * itemSize;
			int top = margin / 2 + (i / columnCount) * itemSize;
			this.addView(prov.getView(this, i), new LayoutParams(itemSize, itemSize, left, top));
		}
	}

}
