package com.pelvorio.transaction;

import com.app.util.ValueHolder;
import com.pelvorio.model.Entry;
import com.pelvorio.model.Schema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeRecord {
    public String name;
    // 1 = insert, 2 = update, 3 = delete
    public int type = 0;
    public Map values;
    public Map pendingValues;
    public ChangeList children;
    public ChangeBatch batch;

    Schema item = null;
    int revision;

    public ChangeRecord(Schema item, int type) {
        this.item = item;
        this.type = type;

        if (type == 2) {
            pendingValues = new HashMap();
        }
    }

    /**
     * Searches this record, then its children, for the given revision.
     */
    public ChangeRecord findRecord(int rev) {
        if (revision == rev) {
            return this;
        }
        if (children != null) {
            ChangeRecord found = children.findRecord(rev);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void startBatch(int serverRevision, Map properties) {
        batch = new ChangeBatch(this, serverRevision, properties);
        if (properties != null) {
            item.create(properties);
        }
    }

    /**
     * Each call increments the shared counter, so revisions are unique within one serialization
     * pass, e.g. a holder at 4 gives this record 5.
     */
    public Object[] toPayload(ValueHolder holder) {
        holder.setValue((Integer) holder.getValue() + 1);
        revision = (Integer) holder.getValue();
        if (item != null) {
            item.fillChangeRecord(this);
        }
        // The children's records are numbered after this one, so they get higher revisions.
        List history = children != null ? children.serializeAll(holder) : null;

        Object[] payload = null;
        if (type == 1) {
            // Insert payloads carry all fields and nested history; delete and update leave slot 4
            // null.
            payload = new Object[] { revision, name, type, pendingValues, history };
        } else if (type == 3){
            payload = new Object[5];
            payload[0] = revision;
            payload[1] = name;
            payload[2] = type;
            payload[3] = values;
        } else if (type == 2){
            payload = new Object[5];
            payload[0] = revision;
            payload[1] = name;
            payload[2] = type;
            // Changed links and keys are held as Entry copies; their values are what is sent.
            Map changed = new HashMap();
            for (Object key : pendingValues.keySet()) {
                Object value = pendingValues.get(key);
                changed.put(key, value instanceof Entry ? ((Entry) value).heldValue() : value);
            }
            payload[3] = new Object[]{values, changed};
        }
        return payload;
    }
}
