/*
 * A collection of wages keyed by wages_id and held by each Agent as wages; it has no typed create
 * method.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

public class WagesLookup extends EntityCollection<Wages> {

    public WagesLookup(Schema schema, String name) {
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
