package com.pelvorio.wages;

import com.app.util.FallbackCallback;

/**
 * Saves the payoff when the user confirms; a refusal never reaches onSuccess.
 */
class AddSettlementConfirmListener implements FallbackCallback {
    final AddSettlementClickListener owner;

    AddSettlementConfirmListener(AddSettlementClickListener addSettlementClickListener) {
        owner = addSettlementClickListener;
    }

    @Override
    public void onSuccess(String result) {
        owner.activity.savePayoff();
    }
}
