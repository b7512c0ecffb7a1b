/*
 * Transformer for order rows. transform casts the object to Schema, resolveCell casts it on to
 * CommissionOrder, and the result of WagesActivity.formatOrderField for the field name and value
 * is returned.
 */
package com.pelvorio.wages;

import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.model.Schema;
import com.pelvorio.model.Transformer;

class SalaryCellResolver implements Transformer {

    final WagesActivity owner;

    SalaryCellResolver(WagesActivity activity) {

        this.owner = activity;
    }

    public Object resolveCell(Schema schema, String fieldName, Object value) {

        // A Schema that is not a CommissionOrder fails here with ClassCastException.
        CommissionOrder row = (CommissionOrder) schema;
        return owner.formatOrderField(row, fieldName, value);
    }

    @Override
    public Object transform(Object object, String fieldName, Object value) {

        Schema row = (Schema) object;
        return resolveCell(row, fieldName, value);
    }
}
