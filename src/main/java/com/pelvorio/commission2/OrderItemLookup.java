/*
 * A collection of order items keyed by order_id and item_no, assigned in AppDatabase as
 * orderItems; it has no typed create method.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

public class OrderItemLookup extends EntityCollection<OrderItem> {

    public OrderItemLookup(Schema schema, String name) {
        super(schema, name);
    }


    @Override
    protected String[] keyFields() {
        return new String[]{"order_id", "item_no"};
    }

    @Override
    public Class itemClass() {
        return OrderItem.class;
    }
}
