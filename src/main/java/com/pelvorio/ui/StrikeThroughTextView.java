/*
 * A TextView that draws its text normally and then draws a 2-pixel red line through part of it.
 * The public fields mStartStrike and mStrikeLength choose that part.
 */
package com.pelvorio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrikeThroughTextView extends TextView {
	 
	 Paint mPaint = new Paint();

	 /**
	  * Both are zero by default, so nothing is struck through until mStrikeLength is set positive.
	  */
	 public int mStartStrike = 0;
	 public int mStrikeLength = 0;	

	 public StrikeThroughTextView(Context context) {
	  super(context);
	 }

	 public StrikeThroughTextView(Context context, AttributeSet attr, int defStyle) {
	  super(context, attr, defStyle);
	 }

	 public StrikeThroughTextView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	 }

	 
	 @Override
	 protected void onDraw(Canvas canvas) {
	  
	  super.onDraw(canvas);
	  String s = this.getText().toString();
	  
	  // mStrikeLength is a length, not an end index; the span is [mStartStrike, mStartStrike +
	  // mStrikeLength) and must lie within the text or substring throws.
	  if(mStrikeLength > 0)
	  {
		  mPaint.setTextSize(getTextSize());
	  
	  	  String substring = s.substring(0, mStartStrike).toString();
	  	  // The line starts at the width of the text before the span, measured with a separate
	  	  // Paint at the view's text size, from the canvas's left edge.
	  	  float startLocX = mPaint.measureText(substring);
	  	  String strikeString = s.substring(mStartStrike ,mStartStrike + mStrikeLength).toString();

	  	  float endLocX = mPaint.measureText(strikeString);

		  mPaint.setColor(Color.RED);
		  mPaint.setStrokeWidth(2);
		  // The line is drawn at half the view's height. For "abcdefg" with start 2 and length 3,
		  // it runs from the width of "ab" across the width of "cde".
		  canvas.drawLine(startLocX, getHeight()/2, startLocX +endLocX, getHeight() /2, mPaint);
	  }
	 }  
	}
