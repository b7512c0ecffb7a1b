/*
 * A ScrollView that replaces the caller's vertical overscroll limit with a fixed 60 dp. Each
 * constructor stores the context and converts that distance to pixels once. overScrollBy then
 * passes it on in place of maxOverScrollY.
 */
package com.pelvorio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

	private Context context;
	private int bounceDistance;
	
	public BounceScrollView(Context context) {
		super(context);
		this.context = context;
		computeBounceDistance();
	}

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		computeBounceDistance();
	}

	public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		computeBounceDistance();
	}

	private void computeBounceDistance() {
		// Converts 60 dp to pixels by the display density, truncating. At density 2 this gives 120
		// pixels.
		this.bounceDistance = (int)(context.getResources().getDisplayMetrics().density * 60.0f);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// Only the vertical limit is swapped; the horizontal limit and all other arguments pass
		// through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, bounceDistance, isTouchEvent);
	}
	
}
