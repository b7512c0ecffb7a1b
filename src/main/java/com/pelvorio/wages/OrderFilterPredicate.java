package com.pelvorio.wages;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.Wages;
import com.pelvorio.model.Filter;

/**
 * Keeps the orders whose wages agent matches the agent of the given wages rule.
 */
class OrderFilterPredicate implements Filter {

    final WagesActivity owner;

    private final Wages rule;

    OrderFilterPredicate(WagesActivity activity, Wages wages) {

        this.owner = activity;
        this.rule = wages;
    }

    public boolean matches(int index, CommissionOrder order) {

        // The comparison is by reference (==), not equals().
        return order.wages.getAgent() == rule.wagesId.getAgent();
    }

    @Override
    public boolean accept(int index, Object row) {

        return matches(index, (CommissionOrder) row);
    }

}
