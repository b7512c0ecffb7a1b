/*
 * Keeps change records for model items in order, with recordsByItem mapping each item to its one
 * record so repeated writes merge into a single insert, update or delete. serializeAll numbers
 * records through a shared counter before sending, applyBatch matches the server's reply back by
 * that number, and applyAll pushes each record's type and pending values into its item.
 */
package com.pelvorio.transaction;

import com.app.util.ValueHolder;
import com.pelvorio.model.Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChangeList extends ArrayList {
    /**
     * Must stay in step with the list: each add or remove below changes both.
     */
    protected Map recordsByItem = new HashMap();

    public static boolean valuesEqual(Object a, Object b) {
        // Compares from both sides; two nulls match through ==.
        return (a == b) || (a != null && a.equals(b)) || (b != null && b.equals(a));
    }

    /**
     * Scans only top-level records, true when an insert record's item reports the given item as a
     * descendant.
     */
    private boolean containsAddition(Schema item) {
        for (Iterator i = iterator(); i.hasNext(); ) {
            ChangeRecord record = (ChangeRecord)i.next();
            if (record.type == 1 && record.item.hasDescendant(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when no record, nested ones included, carries previousRevision; otherwise hands
     * the server data to that record's startBatch and returns 0.
     */
    public int applyBatch(int previousRevision, int serverRevision, Map properties) {
        ChangeRecord found = findRecord(previousRevision);
        if (found == null) {
            return -1;
        }
        found.startBatch(serverRevision, properties);
        return 0;
    }

    public ChangeRecord findRecord(int revision) {
        for (Iterator i = iterator(); i.hasNext(); ) {
            ChangeRecord r = (ChangeRecord)i.next();
            ChangeRecord found = r.findRecord(revision);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each record takes the next counter value: from 0, two childless records get 1 and 2.
     */
    public List serializeAll(ValueHolder holder) {
        List serialized = new ArrayList();
        for (Iterator iter = this.iterator(); iter.hasNext(); ) {
            ChangeRecord record = (ChangeRecord) iter.next();
            serialized.add(record.toPayload(holder));
        }
        return serialized;
    }

    public void applyAll() {
        for (Iterator iter = this.iterator(); iter.hasNext(); ) {
            ChangeRecord record = (ChangeRecord) iter.next();
            record.item.changeState(record.type, record.pendingValues);
        }
    }

    protected boolean recordAddition(Schema item) {
        // Skipped when the item already has a record or lies under a pending insert; the result is
        // true either way.
        if (!recordsByItem.containsKey(item) && !containsAddition(item)) {
            ChangeRecord record = new ChangeRecord(item, 1);
            recordsByItem.put(item, record);
            add(record);
        }
        return true;
    }

    protected boolean recordRemoval(Schema item) {
        // For a partial item any existing record is simply dropped, and false means there was
        // none.
        if (item.isPartial()) {
            ChangeRecord existingRecord = (ChangeRecord) recordsByItem.remove(item);
            if (existingRecord == null) {
                return false;
            }
            remove(existingRecord);
            return true;
        }
        // An existing insert or delete record stays as it is; only an update, or no record, is
        // replaced by a delete.
        if (recordsByItem.containsKey(item) && ((ChangeRecord) recordsByItem.get(item)).type != 2) {
            return true;
        }
        // A pending update gives way to the delete.
        remove(recordsByItem.get(item));
        ChangeRecord record = new ChangeRecord(item, 3);
        recordsByItem.put(item, record);
        add(record);
        return true;
    }

    public boolean assignValue(Schema item, String key, Object value) {
        if (valuesEqual(value, item.getValue(key))) {
            return false;
        }
        ChangeRecord record = (ChangeRecord)recordsByItem.get(item);
        if (record == null) {
            record = new ChangeRecord(item, 2);
            recordsByItem.put(item, record);
            add(record);
        } else {
            // An insert or delete record gets its pending values on the first assignment.
            if (record.pendingValues == null) {
                record.pendingValues = new HashMap();
            }
            // Example: stored 5, assign 7 gives pending {key: 7}; assigning 5 again removes the
            // key, and an update record left empty is dropped from both map and list.
            if (record.pendingValues.containsKey(key)) {
                // setting the stored value back cancels the pending change
                if (valuesEqual(item.getStoredValue(key), value)) {
                    record.pendingValues.remove(key);
                    if (record.type == 2 && record.pendingValues.isEmpty()) {
                        recordsByItem.remove(item);
                        remove(record);
                    }
                    return true;
                }
            }
        }
        record.pendingValues.put(key, value);
        return true;
    }

    public Object peekValue(Schema item, String key, Object backingValue) {
        ChangeRecord record = (ChangeRecord) recordsByItem.get(item);
        if (record != null && record.pendingValues != null) {
            // A pending null is returned as null; only a key with no pending change falls back to
            // backingValue.
            return record.pendingValues.containsKey(key) ? record.pendingValues.get(key) : backingValue;
        }
        return backingValue;
    }
}
