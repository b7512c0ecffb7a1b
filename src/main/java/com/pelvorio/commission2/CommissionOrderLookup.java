/*
 * A collection of commission orders keyed by order_id and held by each Agent; unlike
 * CommissionOrderTable, it has no typed create method.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

public class CommissionOrderLookup extends EntityCollection<CommissionOrder> {

    public CommissionOrderLookup(Schema schema, String name) {
        super(schema, name);
    }


    @Override
    protected String[] keyFields() {
        return new String[]{"order_id"};
    }

    @Override
    public Class itemClass() {
        return CommissionOrder.class;
    }
}
