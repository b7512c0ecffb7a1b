/*
 * Creates key-value rows from a name and two timestamps, handing them to the inherited create as a
 * column-name map keyed by key_name.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class KeyValueTable extends EntityCollection<KeyValue> {

    public KeyValueTable(Schema schema, String name) {
        super(schema, name);
    }

    /**
     * key_value is not taken here; it is set afterwards through setKeyValue.
     */
    public KeyValue create(String keyName, Date insertTime, Date updateTime) {
        // key_name is the only key field, so keyName alone identifies the row; insert_time and
        // update_time are stored exactly as passed.
        Map pmap = new HashMap();
        pmap.put("key_name", keyName);
        pmap.put("insert_time", insertTime);
        pmap.put("update_time", updateTime);
        return (KeyValue) super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"key_name"};
    }

    @Override
    public Class itemClass() {
        return KeyValue.class;
    }
}
