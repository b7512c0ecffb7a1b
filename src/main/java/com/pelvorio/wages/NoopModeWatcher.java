package com.pelvorio.wages;

import android.view.ViewGroup;

import com.pelvorio.ui.SegmentedControl;

/**
 * A segmented control that ignores selection changes.
 */
class NoopModeWatcher extends SegmentedControl {
    final ProductActivity activity;

    NoopModeWatcher(ProductActivity activity, ViewGroup viewGroup, int selection) {
        super(viewGroup, selection);
        this.activity = activity;
    }

    @Override
    protected void onSegmentSelected(int index) {
    }
}
