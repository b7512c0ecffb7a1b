/*
 * Holds the server revision and properties returned for one change record after a commit.
 */
package com.pelvorio.transaction;

import java.util.Map;

class ChangeBatch {
    final ChangeRecord record;
    int version;
    Map values;

    public ChangeBatch(ChangeRecord record, int version, Map values) {
        this.record = record;
        this.version = version;
        this.values = values;
    }
}
