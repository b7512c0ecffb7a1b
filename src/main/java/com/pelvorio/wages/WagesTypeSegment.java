/*
 * Segmented control tied to a WorkerActivity. The constructor passes the parent view and the
 * starting segment index to SegmentedControl and keeps the activity.
 */
package com.pelvorio.wages;

import android.view.ViewGroup;

import com.pelvorio.ui.SegmentedControl;

class WagesTypeSegment extends SegmentedControl {

    final WorkerActivity owner;

    WagesTypeSegment(WorkerActivity activity, ViewGroup parent, int selection) {

        super(parent, selection);
        this.owner = activity;
    }

    @Override
    protected void onSegmentSelected(int index) {

    }
}
