package com.pelvorio.wages;

import com.base.util.ChoiceListener;

/**
 * Once the success message is dismissed, the payoff list is reloaded so the deleted row
 * disappears.
 */
class DeleteDismissListener implements ChoiceListener {
    final DeleteResultCallback callback;

    DeleteDismissListener(DeleteResultCallback deleteResultCallback) {
        callback = deleteResultCallback;
    }

    @Override
    public void onChoice(String confirm) {
        callback.confirm.clickListener.adapter.activity.loadPayoffs();
    }
}
