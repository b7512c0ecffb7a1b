/*
 * Turns the children of a parent view into a row of exclusive segments, styled as left, centre or
 * right end and as selected or not. Each child gets a SegmentClickListener that calls select with
 * its list index. select restyles the row, tells the subclass through onSegmentSelected, and then
 * records the index.
 */
package com.pelvorio.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvorio.wages.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public abstract class SegmentedControl {

   /**
    * Segments in the parent's child order; a clicked view's index here is the selected index.
    */
   List segments = new ArrayList();

   int selectedIndex = 0;

   public SegmentedControl(ViewGroup parentView, int defaultSelectedIndex) {
	  for (int i = 0; i < parentView.getChildCount(); i++) {
		 View childView = parentView.getChildAt(i);
		 addSegment(childView);
	  }
	  selectedIndex = defaultSelectedIndex;
	  // Subclass fields are not set yet, so the segments are only styled here; a subclass that
	  // needs the first selection reports it once its fields are set.
	  styleSegments(defaultSelectedIndex);
   }

   private void addSegment(View segment) {
	  segments.add(segment);
	  segment.setOnClickListener(new SegmentClickListener(this));
   }

   final void select(int index) {
	  styleSegments(index);
	  // The callback runs before selectedIndex changes, so getSelectedIndex inside it still
	  // returns the previous index.
	  onSegmentSelected(index);
	  selectedIndex = index;
   }

   /**
    * The first and last segments get end-cap backgrounds, with separate variants below API 12, and
    * those between get the centre one. Every child is cast to Button for its text colour. With one
    * child, index 0 takes the left style, and an index outside the range leaves all segments
    * unselected.
    */
   private void styleSegments(int index) {
	  for (int i = 0; i < segments.size(); i++) {
		 View segment = (View) segments.get(i);
		 if (index == i) {
			if (i == 0) {
				if (Build.VERSION.SDK_INT < 12)
					segment.setBackgroundResource(DrawableIds.background_segment_button_left_selected_less_v12);
				else
					segment.setBackgroundResource(DrawableIds.background_segment_button_left_selected);
			} else if (i == (segments.size() - 1)) {
				if (Build.VERSION.SDK_INT < 12)
					segment.setBackgroundResource(DrawableIds.background_segment_button_right_selected_less_v12);
				else
					segment.setBackgroundResource(DrawableIds.background_segment_button_right_selected);
			} else {
				segment.setBackgroundResource(DrawableIds.background_segment_button_center_selected);
			}
			((Button) segment).setTextColor(Color.WHITE);
		 } else {
			if (i == 0) {
				if (Build.VERSION.SDK_INT < 12)
					segment.setBackgroundResource(DrawableIds.background_segment_button_left_normal_less_v12);
				else
					segment.setBackgroundResource(DrawableIds.background_segment_button_left);
			} else if (i == (segments.size() - 1)) {
				if (Build.VERSION.SDK_INT < 12)
					segment.setBackgroundResource(DrawableIds.background_segment_button_right_normal_less_v12);
				else
					segment.setBackgroundResource(DrawableIds.background_segment_button_right);
			} else {
				segment.setBackgroundResource(DrawableIds.background_segment_button_center);
			}
			((Button) segment).setTextColor(Color.BLACK);
		 }
	  }
   }

   protected abstract void onSegmentSelected(int index);
   
   public int getSelectedIndex() {
	   return selectedIndex;
   }
   
}
