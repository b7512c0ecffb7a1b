/*
 * Segmented control for product status. It reacts to no selection change; SaveProductClickListener
 * reads its selected index when saving.
 */
package com.pelvorio.wages;

import android.view.ViewGroup;

import com.pelvorio.ui.SegmentedControl;

class ProductStatusSegment extends SegmentedControl {
    final ProductActivity activity;

    ProductStatusSegment(ProductActivity activity, ViewGroup viewGroup, int selection) {
        super(viewGroup, selection);
        this.activity = activity;
    }

    @Override
    protected void onSegmentSelected(int index) {
    }
}
