/*
 * Holds one record's field values and its child collections, and keeps the record inserted in
 * every collection that indexes it. load and loadWith fill it from a Map, JSONObject, List or
 * JSONArray. While ready is false, reads and writes go straight to the values map; once it is
 * ready they go through context.store. changeState handles insert (1), key or reference change (2)
 * and refresh (3), using getChain and storesLocally to find the holding collections so the record
 * can be deleted and reinserted. Values may be plain objects or Entry wrappers, which most readers
 * unwrap.
 */
package com.pelvorio.model;

import com.app.util.DateUtils;
import com.app.util.DeviceUtils;
import com.app.util.JsonUtils;
import com.app.util.rpc.ContextCallback;
import com.pelvorio.transaction.ChangeList;
import com.pelvorio.transaction.ChangeRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Schema {
	/**
	 * Maps a field name to a raw value or an Entry wrapper. loadWith seeds every declared field,
	 * possibly with null, so containsKey holds for them afterwards.
	 */
	private Map values;
	
	/**
	 * Holds the same collections as relations, keyed by the name given to addRelation. loadMap,
	 * loadJson and refreshEntries look collections up here, while relations keeps insertion order
	 * for iteration.
	 */
	protected Map relationsByName;
	protected List relations;
		
	/**
	 * False during loading and state changes. While false, getValue skips the store and propagate
	 * writes into values directly.
	 */
	private boolean ready;
	/**
	 * Set by loadWith when attachment is deferred. getValue also bypasses the store while it is
	 * true, until changeState(1) clears it.
	 */
	private boolean partial;
	
	/**
	 * Last change time: starts at construction and is replaced by changeState or setUpdated.
	 */
	private Date updated;
	
	/**
	 * Null until load or loadWith assigns it; getValue, putValue, getChain and dispatch use it
	 * once the record is ready or attached.
	 */
	public PageCache context;
	
	public Schema() {
		this.context = null;
		
		this.ready = false;
		this.partial = false;
		this.updated = new Date();
		
		this.values = new HashMap();
	
		// Define relations
		this.relationsByName = new HashMap();
		this.relations = new ArrayList();
	}
	
	// Definarea campurilor
	protected abstract String[] fieldNames();
	/**
	 * Key fields used by isKey, getAllValues, pushValues, create and collection lookups. create
	 * reads the first entry, so there must be at least one.
	 */
	protected abstract String[] keyFields();
	public abstract String tableName();
	
	public boolean isPartial() {
		return this.partial;
	}
	
	// Verifica daca proprietatea cerutaga este chiar cheie
	public boolean isKey(String name) {
		boolean found = false;
		for(String key : keyFields()) {
			if(name.equals(key)) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * A null time counts as older than everything; equal milliseconds return false.
	 */
	public boolean isNewerThan(Date time) {
		return time == null || this.updated.getTime() > time.getTime();
	}
	
	// Return TargetedEntry wich stores the relation info 
	public TargetedEntry getDescriptor(String field) {
		Object var = getValue(field);
		if(var instanceof TargetedEntry) {
			TargetedEntry descriptor = (TargetedEntry)var;
			if(descriptor.isShared()) return descriptor;
		}
		return null;
	}
	
	// Push values to all relations
	void pushValues() {
		for(Object object : this.relations) {
			EntityCollection relation = (EntityCollection)object;
			Map currentValues = this.getMap(keyFields());
			relation.refresh(currentValues, true);
			for(Object key : currentValues.keySet()) {
				relation.propagate(currentValues.get((String)key), (String)key);
			}
		}
	}			
	
	// Obtinerea lui EntityCollection dupa nume (pentru Controllers)
	public EntityCollection getRelation(String name) {
		return (EntityCollection)this.relationsByName.get(name);
	}
		
	// Procedura de obtinere a valorii, transformata de store cand schema este gata
	public Object getValue(String name) {
		Object value = null;
		// The store transforms the raw value only for a ready, fully attached record. Otherwise
		// the raw map value, possibly an Entry, is returned as is.
		if(isReady() && ! isPartial())
			value = context.store.readValue(this, name, this.values.get(name));
		else
			value = this.values.get(name);
		
		// A JSON null from parsed input is reported as Java null.
		if(value != null && value == JSONObject.NULL) return null;
		return value;
	}
	
	/**
	 * Reads the values map directly, never the store, and unwraps an Entry to its content.
	 */
	public Object getStoredValue(String name) {
		Object value = this.values.get(name);
		if(value instanceof Entry) value = ((Entry)value).getValue();
		return value;
	}
		
	// Procedura de stocare a valorii transmise de Controller
	public void putValue(String name, Object value) {
		// Before readiness the value is stored locally like load data; after it, the store handles
		// the write.
		if(! isReady()) {
			propagate(value, name);
		} else {
			context.store.writeValue(this, name, value);
		}
	}
	
	// Procedura de propagare a obiectului dupa cheia indicata (metodele putValue si loadMap au functionalitate asemanatoare)
	@SuppressWarnings("unchecked")
	protected void propagate(Object value, String name) {
		// Setting the content of an existing Entry keeps the same wrapper object in the map
		// instead of replacing it with the raw value.
		if(! isReady()) {
			Object var = this.values.get(name);
			if(var instanceof Entry) {
				((Entry)var).setValue(value);
			} else {
				this.values.put(name, value);
			}
		} else if(this.values.containsKey(name)) {
			Object var = getValue(name);
			if(var instanceof Entry) {
				((Entry)var).setValue(value);
			} else {
				putValue(name, value);
			}
		}
	}
	
	// Procedura de obtinere a double-ului
	public Double getDouble(String name) {
		Object num = getValue(name);
		// Non-Double values are parsed from toString, so Integer 5 becomes 5.0. Text that is not a
		// number makes Double.valueOf throw NumberFormatException.
		return num instanceof Double ? (Double)num : (num != null ? (Double.valueOf(num.toString())) :  null); 
	}
	
	// Procedura de obtinere a unei date calendaristice cu tratare stringstamp->date object si stocare in values pt.dateStamp cand se primeste string
	protected Date getDate(String name) {
		Object val = getValue(name);
		Date newD = null;
		if(val instanceof Date) {
			newD = (Date)val;
		} else if (val instanceof String) {
			newD = DateUtils.parseString((String)val, null);
			this.values.put(name, newD);
		}
		return newD;
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public Controller getController() {
		// Builds the controller class name by dropping every ".schema." segment and appending
		// "Controller", so com.pelvorio.schema.Order maps to com.pelvorio.OrderController. The
		// class needs an accessible no-argument constructor; a missing class or failed
		// instantiation is printed and null is returned.
		String className = getClass().getName().replaceAll("\\.schema\\.", ".") + "Controller";
		Class controllerClass = null;
		Controller controller = null;
		try {
			controllerClass = Class.forName(className);
			if(controllerClass == null) {
				return null;
			}
			controller = (Controller)controllerClass.newInstance();
			controller.schema = this;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return controller;
	}
	
	// Registers a relation under the given name
	public void addRelation(EntityCollection relation, String name) {
		// This order decides iteration in loadMap, pushValues, changeState and fillChangeRecord. A
		// repeated name replaces the lookup entry, but both collections stay in the list.
		this.relations.add(relation);
		this.relationsByName.put(name, relation);
	}
	
	protected void load(PageCache source, Object data) {
		// Immediate attachment: the record is inserted into its chain and marked ready at the end.
		loadWith(source, data, false);
	}
	
	protected void loadWith(PageCache source, Object data, boolean attachAfterStart) {
		// Start set values
		this.context = source;
		this.partial = attachAfterStart;
		
		this.ready = false;
		
		// Seeding nulls makes every field a known key, which propagate relies on once the record
		// is ready.
		for(String field : fieldNames()) {
			if(! this.values.containsKey(field))
				this.values.put(field, null);
		}
		
		// For data of any other type, including null, nothing is loaded, but the field seeding
		// above still happens.
		if(data instanceof Map) {
			loadMap((Map)data);
		} else if (data instanceof JSONObject) {
			loadJson((JSONObject)data, false);
		} else if(data instanceof List) {
			loadAll((List)data);
		} else if(data instanceof JSONArray) {
			loadJsonArray((JSONArray)data);
		}
		
		// Attach item
		if(! attachAfterStart) {
			// The chain is resolved while ready is still false, so getChain reads raw values. With
			// attachAfterStart the record stays unready and partial until changeState(1).
			insertIntoChain(false);
			this.ready = true;
		}
	}
	
	// Prelucrarea listelor
	private void loadAll(List data) {
		String[] fields = fieldNames();
		// Loading is positional: element i goes to fields[i]. Extra elements are ignored and
		// missing ones leave the seeded nulls, so fields [id, name] with data [7] sets only id.
		for(int i = 0; i < data.size() && i < fields.length; i++) {
			propagate(data.get(i), fields[i]);
		} 
	}	
	
	// Prelucrare hashtable cu listare info daca se refera la relatie sau la alas proprietate
	private void loadMap(Map data) {
		Map lists = new HashMap();
		Set objectSet = data.keySet();
		for(Object key : objectSet) {
			// Field names match ignoring case, and keys that are neither fields nor relations are
			// dropped. Relation values must be Lists, or the cast throws ClassCastException.
			if(isField((String)key)) {
				propagate(data.get((String)key), (String)key);
			} else if(this.relationsByName.containsKey((String)key)) {
				lists.put((String)key, (List)data.get((String)key));
			}
		}
		// Collections are loaded after all fields, in relations order.
		if(lists.size() > 0) {
			for(Object collection : this.relations) {
				EntityCollection coll = (EntityCollection)collection;
				if(lists.containsKey(coll.name)) {
					coll.loadAll((List)lists.get(coll.name));
				}
			} 
		}
	}
	
	public void loadJsonObject(JSONObject data) {
		// ready is dropped for the load so fields are written straight into values rather than
		// through the store, then set to true whatever it was before. Collections receive
		// merge=true.
		this.ready = false;
		loadJson(data, true);
		this.ready = true;
	}

	// Reloads the schemas named by [type, keys] pairs
	public void refreshEntries(JSONArray entries) {
		try {
			// Each entry is a pair [type, [key values]], and the collection name is type plus "s",
			// so ["order", [12]] looks up "orders" and finds the item with key 12. A JSON error
			// stops the remaining entries.
			for(int i = 0; i < entries.length(); i++) {
				JSONArray entry = entries.getJSONArray(i);
				String type = entry.getString(0);
				EntityCollection collection = (EntityCollection)this.relationsByName.get(String.format("%ss", type));
				if(collection != null) {
					Schema schema = (Schema)collection.find(JsonUtils.toList(entry.getJSONArray(1)).toArray());
					if(schema != null) {
						schema.refresh();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Prelucrare obiecte JSON
	@SuppressWarnings("unchecked")
	private void loadJson(JSONObject data, boolean merge) {
		// Uses the same split as loadMap. merge is passed only to the collections, and fields are
		// always overwritten. A relation value that is not a JSON array is printed as an error and
		// skipped.
		Map maps = new HashMap();
		for(Iterator it = data.keys(); it.hasNext();) {
			String key = (String)it.next();
			if(isField(key)) {
				try {
					propagate(data.get(key), key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if(this.relationsByName.containsKey(key)) {
				try {
					maps.put(key, data.getJSONArray(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if(maps.size() > 0) {
			for(Object collection : this.relations) {
				EntityCollection coll = (EntityCollection)collection;
				if(maps.containsKey(coll.name)) {
					coll.loadJson((JSONArray)maps.get(coll.name), merge);
				}
			}
		}
	}
	
	//	Verifica daca itemul se face referire 
	private boolean isField(String key) {
		boolean found = false;
		for(String item : fieldNames()) {
			if(key.equalsIgnoreCase(item)) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	// Prelucreare jsonArray
	private void loadJsonArray(JSONArray data) {
		// Same positional rule as loadAll.
		String[] fields = fieldNames();
		try {
			for(int i = 0; i < data.length() && i < fields.length; i++) {
				propagate(data.get(i), fields[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void insertIntoChain(boolean active) {
		// active is passed unchanged to every collection in the chain.
		List pathes = getChain();
		for(Object path : pathes) {
			EntityCollection pathEntity = (EntityCollection) path;
			pathEntity.insert(this, active);
		}
	}
	
	public void dispatch(ContextCallback event) {
		this.context.dispatch(event);
	}
	
	public void changeState(int action, Map fieldList) {
		// The new timestamp is given to the page cache before any change is applied.
		this.updated = new Date();
		context.setUpdated(this.updated);
		
		// Lowered so lookups below read raw values and loadMap writes directly; it is restored
		// after the switch.
		this.ready = false;
		switch(action) {
		// Action 1 activates the record: it clears partial, inserts the record as active and
		// activates every item of its collections recursively.
		case 1:
			this.partial = false;
			insertIntoChain(true);
			// Initializing children
			for(Object relation : this.relations) {
				for(Object schema : (EntityCollection)relation) {
					((Schema)schema).changeState(1, null);
				}
			}
			break;
		// Action 2 applies changed fields. A changed key field removes the record from its local
		// container, and a changed shared reference removes it from the referenced schema's
		// container. The values are then loaded and the record reinserted if any such field
		// changed. fieldList must be non-null here.
		case 2:
			boolean sorted = false;
			// Delete binded entries before refreshing the values
			for(Object key : fieldList.keySet()) {
				if(isKey((String)key)) {
					EntityCollection container = context.storesLocally(this);
					if(container != null) {
						container.delete(this);
						sorted = true;
					} else {
						sorted = true;
					}
				} else {
					TargetedEntry descriptor = getDescriptor((String)key);
					if(descriptor != null) {
						Schema schema = (Schema)descriptor.get();
						// The descriptor still points at the old referenced schema because loadMap
						// has not run yet, so the record is removed from the container it was
						// actually in.
						EntityCollection container = schema.storesLocally(this); 
						if(container != null) {
							container.delete(this);
						}
						sorted = true;
					}
				}
			}
			loadMap(fieldList);
			if(sorted) {
				insertIntoChain(true);
			}
			break;
		// Action 3 drops the children and detaches the record; other action values only update the
		// timestamp.
		case 3:
			// Updating current values
			refresh();
			break;
		}
		this.ready = true;
	}
	
	public void remove() {
		// Children are cleared first, then the record leaves every collection in its chain, and
		// finally a fresh controller instance gets onRemove.
		removeChildren();
		detachAll();
		Controller cls = getController();
		if(cls != null) cls.onRemove();
	}
	
	public void refresh() {
		// Each relation releases its items before removal; ready stays false afterwards unless
		// changeState restores it.
		for(Object list : this.relations)
			((EntityCollection)list).releaseAll();
		this.ready = false;
		remove();
	}
	
	// Removes the children before the schema itself is detached
	public void removeChildren() {
		for(Object collection : this.relations) {
			((EntityCollection)collection).removeItems();
		}
	}
	
	// Collects the shared relation descriptors among the fields
	private List sharedDescriptors() {
		// For each declared field, keeps only a shared TargetedEntry and skips plain values.
		List children = new ArrayList();	
		String[] refKeys = fieldNames();
		for(String column : refKeys) {
			TargetedEntry descriptor = getDescriptor(column);
			if(descriptor != null)
				children.add(descriptor);
		}
		return children;
	}
	
	public EntityCollection storesLocally(Schema child) {
		// Look if child is a dirrect relation (or more of them)
		for(Object relation : this.relations) {
			EntityCollection collection = (EntityCollection)relation;
			// Requires an exact class match; a subclass of the collection's item class is not
			// matched here.
			if(collection.itemClass() == child.getClass()) {
				return collection;
			}
 		}
		// Cautare partial adresabila de inclusiuni
		for(Object relation : this.relations) {
			EntityCollection collection = (EntityCollection)relation;
			// When DeviceUtils.containsAll accepts the two key lists, the child's values for the
			// collection's keys locate a parent item, and the search recurses into that item; the
			// first hit wins.
			if(DeviceUtils.containsAll(collection.keyFields(), child.keyFields())) {
				Schema schema = (Schema)collection.find(child.collectList(collection.keyFields()).toArray(new Object[collection.keyFields().length]));
				if(schema != null) {
					EntityCollection found = schema.storesLocally(child);
					if(found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}
	
	// Checks whether the schema is held by a relation, directly or deeper
	public boolean hasDescendant(Schema schema) {
		// Depth-first: direct membership in each collection is checked before descending into its
		// items.
		for(Object relation : this.relations) {
			EntityCollection collection = (EntityCollection)relation;
			if(collection.contains(schema)) {
				return true;
			}
			for(Object child : collection) {
				if(((Schema)child).hasDescendant(schema)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void detachAll() {
		// Caut daca obiectul se regaseste cumva in colectiile din sistem
		List pathes = getChain();
		// Tratez cazul in care dau peste una sau mai multe instante ale caii de acces
		for(Object path : pathes) {
			EntityCollection pathEntity = (EntityCollection) path;
			// Detaches the record from every collection in its chain, so the later
			// state change can reinsert it without duplicates.
			pathEntity.delete(this);
		}
	}
	
	public List getChain() {
		List pathes = new ArrayList();
		// If the context holds no local container, the chain is empty and shared references are
		// not searched. Otherwise the local container comes first, followed by each referenced
		// schema's container for this record.
		EntityCollection container = context.storesLocally(this);
		if(container != null) {
			pathes.add(container);
			List children = sharedDescriptors();
			//	Cautarea colectiilor schemelor referite
			for(Object flag : children) {
				TargetedEntry descriptor = (TargetedEntry)flag;
				Schema refSchema = (Schema)descriptor.get();
				if(refSchema != null) {
					EntityCollection relation = refSchema.storesLocally(this);
					if(relation != null) pathes.add(relation);
				}
			}
		}
		return pathes;
	}		
	
	@SuppressWarnings("unchecked")
	public boolean matchesFilter(Map filter) {
		// A null or empty filter matches.
		boolean match = false;
		if(filter != null) {
			Object var;
			
			// Comparision Loop
			for(Object fkey : filter.keySet()) {
				// In the key grammar, "field" tests equality, while "field>", "field>=", "field<",
				// "field<=" and "field!=" compare. "field.obj" compares the object a TargetedEntry
				// points at instead of its value.
				boolean match_obj = false;
				String ckey = (String)fkey;
				String[] evalKey = ckey.split("\\.");
				if(evalKey.length > 1) {
					ckey = evalKey[0];
					match_obj = evalKey[1].equalsIgnoreCase("obj");
				}
				// Operator characters are stripped only from the field name; fkey keeps them for
				// choosing the test below.
				ckey = ckey.replace(">", "").replace("=", "").replace("<", "").replace("!", "");
				var = getValue(ckey);
				
				if(var instanceof Entry) {
					if(match_obj) {
						var = ((TargetedEntry)var).get();
					} else {
						var = ((Entry)var).getValue();
					}
				}
				
				Object idMatcher = filter.get(fkey);
				
				// A null filter value matches only a null field, and a null field fails any
				// non-null filter value.
				if(idMatcher == null) {
					if(var == null) {
						continue;
					} else {
						return false;
					}
				}
				if(var == null) {
					return false;
				}
					
				if(idMatcher instanceof java.util.Date || var instanceof java.util.Date) {
					var = DateUtils.parseWithPattern(var, null);
					idMatcher = DateUtils.parseWithPattern(idMatcher, null);
				}
				int test;
				// The record's value must be Comparable with the filter value's type: {"age>=":
				// 18} with age 20 gives 20.compareTo(18) = 1, which matches.
				Comparable cmp = (Comparable)var;
				String pkey = (String)fkey;
				// A key such as "age>=" ends with "=", so it fails this test and reaches its own
				// branch.
				if(pkey.endsWith(">")) {
					test = cmp.compareTo(idMatcher);
					match = test > 0;
				} else if (pkey.endsWith(">=")) {
					test = cmp.compareTo(idMatcher);
					match = test >= 0;
				} else if (pkey.endsWith("<")) {
					test = cmp.compareTo(idMatcher);
					match = test < 0;
				} else if (pkey.endsWith("<=")) {
					test = cmp.compareTo(idMatcher);
					match = test <= 0;
				} else if (pkey.endsWith("!=")) {
					test = cmp.compareTo(idMatcher);
					match = test != 0;
				} else {
					test = cmp.compareTo(idMatcher);
					match = test == 0;
				}
				// Every entry must match, and the first failure ends the scan.
				if(! match) {
					return false;
				}
			}
		}
		return true;
	}
	
	public List getList(String ... fields) {
		return collectList(fields);
	}
	
	public List collectList(String[] extractFields) {
		// An empty field list means all declared fields. Order and nulls are kept, and Entries are
		// unwrapped.
		if(extractFields.length == 0) extractFields = fieldNames();
		List data = new ArrayList();
		for(String extractField : extractFields) {
			Object obj = getValue(extractField);
			if(obj instanceof Entry) {
				obj = ((Entry)obj).getValue();
			}
			data.add(obj);
		}
		return data;
	}
	
	public Map getMap(String ... fields) {
		return mapOf(fields);
	}
	
	public Map getAllValues() {
		// Returns the key fields only, not all declared fields.
		return getMap(keyFields());
	}
	
	private Map mapOf(String[] values) {
		return collectMap(values, null);
	}
	
	public Map collectMap(String[] extractFields, Transformer transformer) {
		// Field selection matches collectList. The transformer receives this record, the field
		// name and the unwrapped value, and its result is what gets stored.
		if(extractFields.length == 0) extractFields = fieldNames();
		Map data = new HashMap();
				
		for(String extractField : extractFields) {
			Object obj = getValue(extractField);
			if(obj instanceof Entry) {
				obj = ((Entry)obj).getValue();
			}
			if(transformer != null) {
				obj = transformer.transform(this, extractField, obj);
			}
			data.put(extractField, obj);
		}
		return data;
	}
	
	public void setUpdated(Date time) {
		this.updated = time;
	}
	
	public <T> T wrap(Class<T> resultType) {
		T object = null;
		try {
			// resultType needs an accessible no-argument constructor and must extend Controller;
			// instantiation errors are printed and null is returned.
			object = resultType.newInstance();
			((Controller)object).schema = this;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return object;
	}
	
	public void fillChangeRecord(ChangeRecord change) {
		// Name and key values are filled for any type. Only type 1 adds every field value and, for
		// each item of every relation, a child record built with 1 and filled recursively.
		change.name = tableName();
		change.values = getAllValues();
		
		if(1 == change.type) {
			change.pendingValues = getMap(new String[0]);
			change.children = new ChangeList();
			for(Object relation : this.relations) {
				for(Object schema : (EntityCollection)relation) {
					ChangeRecord subChange = new ChangeRecord((Schema)schema, 1);
					((Schema)schema).fillChangeRecord(subChange);
					change.children.add(subChange);
				}
			}
		} else if (3 == change.type) {
			
		} else if (2 == change.type) {
			
		}		
	}
	
	public int create(Map data) {
		// Returns -1 for null data and 0 otherwise.
		if(data == null) return -1;
		
		// Seed the key of an unset relation holder and push it to the relations
		Object transform = getValue(keyFields()[0]);
		if(transform instanceof RelationHolder) {
			RelationHolder reference = (RelationHolder)transform;
			if(reference.getValue() == null) {
				reference.setValue(data.get(keyFields()[0]));
				pushValues();
			}
		}
		loadMap(data);
		return 0;
	}

}
