/*
 * Tracks, for one collection, which items were added or removed within a transaction and overlays
 * that on snapshots without changing them. Each item holds at most one mark, and an add after a
 * remove, or a remove after an add, cancels to no mark at all. The overlays return new copies
 * built from the given list or map.
 */
package com.pelvorio.transaction;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PendingChanges {
    private EntityCollection owner;
    // 1 = added, 2 = removed
    private Map changeTypes = new HashMap();

    public PendingChanges(EntityCollection owner) {
        this.owner = owner;
    }

    public List applyToList(List list) {
        List mutated = new ArrayList(list);
        // Added items are appended in the map's iteration order, so their position in the result
        // is not fixed.
        for (Iterator iter = changeTypes.keySet().iterator(); iter.hasNext(); ) {
            Schema item = (Schema) iter.next();
            Integer type = (Integer) changeTypes.get(item);
            if (type == 1) {
                if (!mutated.contains(item))
                    mutated.add(item);
            } else if (type == 2) {
                if (mutated.contains(item))
                    mutated.remove(item);
            }
        }
        return mutated;
    }

    public Map applyToMap(Map map) {
        Map mutated = new HashMap(map);
        for (Iterator iter = changeTypes.keySet().iterator(); iter.hasNext(); ) {
            Schema item = (Schema) iter.next();
            Integer type = (Integer) changeTypes.get(item);
            // Map entries are found through the owner's key for the item; an item with a null key
            // is left out either way.
            Object key = owner.keyOf(item);
            if (type == 1) {
                if (key != null && !mutated.containsKey(key))
                    mutated.put(key, item);
            } else if (type == 2) {
                if (key != null && mutated.containsKey(key))
                    mutated.remove(key);
            }
        }
        return mutated;
    }

    public void markAdded(Schema item) {
        Integer type = (Integer) changeTypes.get(item);
        if (type == null) {
            changeTypes.put(item, 1);
        } else if (type == 2) {
            changeTypes.remove(item);
        }
    }

    public void markRemoved(Schema item) {
        Integer type = (Integer) changeTypes.get(item);
        if (type == null) {
            changeTypes.put(item, 2);
        } else if (type == 1) {
            changeTypes.remove(item);
        }
    }
}
