/*
 * A change list that also records, per collection, which items were added or removed, so readers
 * can see pending membership before commit. Value writes move the item out of and back into the
 * collections that index it by that property, around the assignment itself, so those indexes
 * follow the new value.
 */
package com.pelvorio.transaction;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;
import com.pelvorio.model.TargetedEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transaction extends ChangeList {
    /**
     * PendingChanges per collection, created on first add or remove; a collection with none gets
     * its input back unchanged.
     */
    Map keyChanges = new HashMap();

    public List applyToList(EntityCollection collection, List objects) {
        PendingChanges changes = (PendingChanges) keyChanges.get(collection);
        if (changes == null) {
            return objects;
        }
        return changes.applyToList(objects);
    }

    public Map applyToMap(EntityCollection collection, Map objects) {
        PendingChanges changes = (PendingChanges) keyChanges.get(collection);
        if (changes == null) {
            return objects;
        }
        return changes.applyToMap(objects);
    }

    public boolean markAdded(EntityCollection collection, Schema item) {
        // Partial items also get an insert record for the commit; others only change membership.
        if (item.isPartial()) {
            super.recordAddition(item);
        }
        PendingChanges changes = (PendingChanges) keyChanges.get(collection);
        if (changes == null) {
            changes = new PendingChanges(collection);
            keyChanges.put(collection, changes);
        }
        changes.markAdded(item);
        return true;
    }

    @Override
    public boolean assignValue(Schema item, String key, Object value) {
        TargetedEntry descriptor = item.getDescriptor(key);
        if (descriptor != null) {
            Schema owner = (Schema) descriptor.get();
            if (owner != null) {
                EntityCollection collection = owner.storesLocally(item);
                if (collection != null) {
                    collection.delete(item);
                }
            }
        }
        // For a key property the item leaves the collection its context stores it in, to be
        // reinserted after the change.
        if (item.isKey(key)) {
            EntityCollection collection = item.context.storesLocally(item);
            if (collection != null) {
                collection.delete(item);
            }
        }
        boolean allowed = super.assignValue(item, key, value);
        // Looked up again after the assignment, so reinsertion uses whatever owner the descriptor
        // resolves to then; it runs even when nothing was assigned.
        descriptor = item.getDescriptor(key);
        if (descriptor != null) {
            Schema owner = (Schema) descriptor.get();
            if (owner != null) {
                EntityCollection collection = owner.storesLocally(item);
                if (collection != null) {
                    collection.insert(item, true);
                }
            }
        }
        if (item.isKey(key)) {
            EntityCollection collection = item.context.storesLocally(item);
            if (collection != null) {
                collection.insert(item, true);
            }
        }
        return allowed;
    }

    public boolean markRemoved(EntityCollection collection, Schema item) {
        // A delete record is made only when the collection's owner is its own context; others just
        // change membership.
        if (collection.getOwner().context == collection.getOwner()) {
            super.recordRemoval(item);
        }
        PendingChanges changes = (PendingChanges) keyChanges.get(collection);
        if (changes == null) {
            changes = new PendingChanges(collection);
            keyChanges.put(collection, changes);
        }
        changes.markRemoved(item);
        return true;
    }
}
