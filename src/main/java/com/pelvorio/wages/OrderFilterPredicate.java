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

        return java.util.Objects.equals(order.wages.getValue(), rule.wagesId.getValue());
    }

    @Override
    public boolean accept(int index, Object row) {

        return matches(index, (CommissionOrder) row);
    }

}
