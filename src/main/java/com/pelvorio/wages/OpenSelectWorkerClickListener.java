/*
 * Click handler on WorkersActivity that launches SelectWorkerActivity with no extras and passes
 * the select-sales layout id as the last launch argument.
 */
package com.pelvorio.wages;

import android.view.View;

class OpenSelectWorkerClickListener implements View.OnClickListener {

    final WorkersActivity owner;

    OpenSelectWorkerClickListener(WorkersActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onClick(View v) {

        this.owner.launchActivity(SelectWorkerActivity.class, false, null, LayoutIds.activity_select_sales);
    }

}
