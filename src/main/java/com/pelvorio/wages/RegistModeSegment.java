/*
 * Switches the registration screen between two modes, setting its title, the visibility of the
 * verify-code row and the button label whenever a segment is picked.
 */
package com.pelvorio.wages;

import android.view.View;
import android.view.ViewGroup;
import com.pelvorio.ui.SegmentedControl;

/**
 * 注册模式切换控件：新开张与恢复帐套
 */
class RegistModeSegment extends SegmentedControl {
    final RegistActivity activity;

    RegistModeSegment(RegistActivity activity, ViewGroup group, int selection) {
        super(group, selection);
        this.activity = activity;
        // Called once here so the screen matches the starting selection; the activity's views must
        // already be set, because this call reads them.
        onSegmentSelected(selection);
    }

    @Override
    protected void onSegmentSelected(int index) {
        activity.titleView.setText(index == 0 ? StringIds.hint_new_books : StringIds.hint_resume_account);
        activity.verifyCodeLayout.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        activity.nextButton.setText(activity.getString(index == 0 ? StringIds.create : StringIds.resume));
    }
}
