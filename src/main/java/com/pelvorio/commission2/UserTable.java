/*
 * A collection of users keyed by user_id, assigned in AppDatabase as users; it has no typed create
 * method.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

public class UserTable extends EntityCollection<User> {
    public UserTable (Schema schema, String name) {
        super(schema, name);
    }
    @Override
    protected String[] keyFields() {
        return new String[]{ "user_id" };
    }

    @Override
    public Class itemClass() {
        return User.class;
    }
}
