/*
 * Asks, in the activity's yes/no choice dialog, whether to add the settlement that notifies every
 * employee of their wages; a confirmation goes to AddSettlementConfirmListener.
 */
package com.pelvorio.wages;

import android.view.View;

class AddSettlementClickListener implements View.OnClickListener {
    final PrePayoffActivity activity;

    AddSettlementClickListener(PrePayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChoiceDialog("每位员工将接收到各自的结算工资通知，确定要添加结算吗？",
                new String[]{"是", "否"},
                new AddSettlementConfirmListener(this));
    }
}
