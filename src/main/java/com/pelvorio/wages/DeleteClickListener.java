/*
 * Asks for confirmation before a batch of wages is deleted, and passes the tapped view on so that
 * the confirm step can read the payoff id from its tag.
 */
package com.pelvorio.wages;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final WagesItemAdapter adapter;

    DeleteClickListener(WagesItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showChoiceDialog("您确定要删除这批工资吗？",
                new String[]{"是", "否"},
                new DeleteConfirmListener(this, view));
    }
}
