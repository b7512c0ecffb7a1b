package com.pelvorio.wages;

import android.view.ViewGroup;

import com.pelvorio.ui.SegmentedControl;

/**
 * Segmented control whose selection does nothing yet.
 */
class WorkerHeaderPanel extends SegmentedControl {

    final WorkerActivity owner;

    WorkerHeaderPanel(WorkerActivity activity, ViewGroup parent, int layoutIndex) {

        super(parent, layoutIndex);
        this.owner = activity;
    }

    @Override
    protected void onSegmentSelected(int currentValue) {

    }
}
