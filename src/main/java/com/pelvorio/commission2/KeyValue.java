/*
 * A named setting row keyed by key_name that extends Schema directly. Only key_value has a setter,
 * and only key_value and insert_time can be read back; update_time has no getter.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.Schema;

import java.util.Date;

public class KeyValue extends Schema {

    public void setKeyValue(String v) {
        propagate(v, "key_value");
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"key_name"};
    }

    @Override
    protected String[] fieldNames() {
        return new String[]{"key_name", "key_value", "insert_time", "update_time"};
    }

    @Override
    public String tableName() {
        return "KeyValue";
    }

    public String getKeyValue() {
        return (String) getValue("key_value");
    }

    public Date getInsertTime() {
        return getDate("insert_time");
    }
}
