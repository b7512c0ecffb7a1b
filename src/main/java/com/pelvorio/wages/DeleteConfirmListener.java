/*
 * On confirmation, removes the payoff whose id is the tag of the tapped delete button and commits.
 * DeleteResultCallback handles the outcome.
 */
package com.pelvorio.wages;

import android.view.View;

import com.app.util.FallbackCallback;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.data.store.Database;

class DeleteConfirmListener implements FallbackCallback {
    final DeleteClickListener clickListener;
    private final View targetView;

    DeleteConfirmListener(DeleteClickListener deleteClickListener, View view) {
        clickListener = deleteClickListener;
        targetView = view;
    }

    @Override
    public void onSuccess(String result) {
        // The tag is the pay_id that WagesItemAdapter set on the delete button.
        Payoff payoff = (Payoff) Database.payoffs.find(targetView.getTag());
        // If no payoff matches, nothing is removed or committed and no message is shown.
        if (payoff != null) {
            payoff.remove();
            Database.commit(new DeleteResultCallback(this));
        }
    }
}
