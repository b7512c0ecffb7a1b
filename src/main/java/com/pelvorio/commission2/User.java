/*
 * A user row keyed by user_id that lists its columns for the base store and has no setters or
 * getters of its own; Agent refers to it through its user_id link.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.BaseStore;
import com.pelvorio.model.RelationHolder;

public class User extends BaseStore{
    public RelationHolder userId = new  RelationHolder(this, "user_id");
    @Override
    protected String[] keyFields() {
        return new String[]{ "user_id" };
    }
    @Override
    protected String[] fieldNames() {
        return new String[]{ "user_id", "user_status", "user_role", "user_create_time", "user_name", "user_token", "user_aps_token" };
    }

    @Override
    public String tableName() {
        return "User";
    }
}
