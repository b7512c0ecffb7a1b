/*
 * Click handler that selects the segment matching the clicked view, found by its position in the
 * control's segment list.
 */
package com.pelvorio.ui;

import android.view.View;

class SegmentClickListener implements View.OnClickListener {

   final SegmentedControl control;

   SegmentClickListener(SegmentedControl control) {
	  this.control = control;
   }

   @Override
   public void onClick(View v) {
	  control.select(control.segments.indexOf(v));
   }
}
