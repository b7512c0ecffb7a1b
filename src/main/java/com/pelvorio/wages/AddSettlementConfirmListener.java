package com.pelvorio.wages;

import com.base.util.ChoiceListener;

/**
 * Saves the payoff on any dialog choice, since the result string is never checked.
 */
class AddSettlementConfirmListener implements ChoiceListener {
    final AddSettlementClickListener owner;

    AddSettlementConfirmListener(AddSettlementClickListener addSettlementClickListener) {
        owner = addSettlementClickListener;
    }

    @Override
    public void onChoice(String result) {
        owner.activity.savePayoff();
    }
}
