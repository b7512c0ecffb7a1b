/*
 * A RelativeLayout that measures itself as a square whose side is the width it is offered, then
 * measures its children inside that square.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout
{

	public SquareLayout(Context context) {
		super(context);
	}


	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	// Height always follows the measured width.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	     setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 
	             getDefaultSize(0, heightMeasureSpec)); 
	     int childWidthSize = getMeasuredWidth(); 
	     getMeasuredHeight();

	     // Both specs become EXACTLY the measured width. For example, a 300 px width yields a 300
	     // by 300 layout whatever height the parent offered.
	     heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY); 

	     super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
	}
}
