package com.pelvorio.wages;

import com.app.util.FallbackCallback;

/**
 * Saves the payoff on any dialog choice, since the result string is never checked.
 */
class AddSettlementConfirmListener implements FallbackCallback {
    final AddSettlementClickListener owner;

    AddSettlementConfirmListener(AddSettlementClickListener addSettlementClickListener) {
        owner = addSettlementClickListener;
    }

    @Override
    public void onSuccess(String result) {
        owner.activity.isLockExpired();
    }
}
