/*
 * Transformer that formats one field of a CommissionOrder row for display. transform casts the row
 * and passes the field name and raw value to WagesActivity.formatOrderField, whose result it
 * returns.
 */
package com.pelvorio.wages;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.model.Transformer;

class RowCellResolver implements Transformer {

    final WagesActivity owner;

    RowCellResolver(WagesActivity activity) {

        this.owner = activity;
    }

    public Object resolveRowCell(CommissionOrder order, String fieldName, Object value) {

        return owner.formatOrderField(order, fieldName, value);
    }

    @Override
    public Object transform(Object object, String fieldName, Object value) {

        // A row that is not a CommissionOrder throws ClassCastException here.
        CommissionOrder order = (CommissionOrder) object;
        return resolveRowCell(order, fieldName, value);
    }
}
