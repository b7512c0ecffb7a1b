/*
 * Filter used by WagesActivity. accept casts each row to CommissionOrder and compares the order's
 * wages value with the held record's wagesId value.
 */
package com.pelvorio.wages;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.Wages;
import com.pelvorio.model.Filter;

/**
 * Keeps the orders that belong to the given wages record.
 */
class OrderFilterPredicate implements Filter {

    final WagesActivity owner;

    private final Wages wages;

    OrderFilterPredicate(WagesActivity activity, Wages wages) {

        this.owner = activity;
        this.wages = wages;
    }

    public boolean matches(int index, CommissionOrder order) {

        // Objects.equals compares with equals and treats two nulls as equal. So an order with no
        // wages value matches a record whose wagesId value is also null.
        return java.util.Objects.equals(order.wages.getValue(), wages.wagesId.getValue());
    }

    @Override
    public boolean accept(int index, Object row) {

        // A row of any other type throws ClassCastException.
        return matches(index, (CommissionOrder) row);
    }

}
