/*
 * The top-level wages collection, assigned in AppDatabase as wagess and keyed by wages_id; it has
 * no typed create method.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

public class WagesTable extends EntityCollection<Wages> {

    public WagesTable(Schema schema, String name) {
        super(schema, name);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"wages_id"};
    }

    @Override
    public Class itemClass() {
        return Wages.class;
    }
}
