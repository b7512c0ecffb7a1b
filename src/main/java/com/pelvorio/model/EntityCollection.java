/*
 * Holds a list of Schema items and a map from each item's key to the item, for an owner Schema
 * that it registers with as a named relation when constructed. Reads such as size, iteration,
 * find, filtering, sorting and projection pass the raw list and map through the owner context
 * store's applyToList and applyToMap. The Collection mutators add, remove and clear act on the raw
 * structures. insert and delete choose per item between changing the list and index at once and
 * reporting the change to the store. Subclasses supply the key field names and the item class that
 * is instantiated reflectively.
 */
package com.pelvorio.model;

import com.app.util.DeviceUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class EntityCollection<T> implements Collection<T>
{
  private List items = null;
  /**
   * Maps keyOf(item) to the item; only putEntry, removeEntry and clear touch it, so the plain add
   * and remove leave it unchanged.
   */
  private Map indexMap = null;
  private Schema owner = null;
  public String name = "";
  
  protected abstract String[] keyFields();
  
  /**
   * The fields are set before addRelation is called, so the owner is handed a collection whose
   * list and map already exist.
   */
  public EntityCollection(Schema owner, String name)
  {
    indexMap = new HashMap();
    items = new ArrayList();
    this.owner = owner;
    this.name = name;
    owner.addRelation(this, name);
  }
  
  /**
   * true gives the store's view for reads; false gives the raw list, which every mutator uses.
   */
  private List visibleItems(boolean useDelayed)
  {
    return useDelayed ? owner.context.store.applyToList(this, items) : items;
  }

  private Map visibleIndex(boolean useDelayed)
  {
    return useDelayed ? owner.context.store.applyToMap(this, indexMap) : indexMap;
  }
  
  /**
   * Returns true only when a keyed value is indexed. For a keyless value it returns false, adding
   * the value only under a partial owner. If the same object is already indexed under its key, it
   * returns false without change.
   */
  private boolean putEntry(Object value, boolean replace)
  {
    boolean added = false;
    //Without a key, a partial owner adds the value once.
    Object key = keyOf(value);
    if(key == null)
    {
      if(owner.isPartial() && !contains(value))
        add(value);
    }
    else
    {
      //With a key, replace whatever is indexed under it.
      Map index = visibleIndex(false);
      if(index.containsKey(key))
      {
        Object toRemove = index.get(key);
        // Compares by identity, so an equal but distinct object still evicts the old one.
        if(toRemove != value)
        {
          index.remove(key);
          remove(toRemove);
        }
        else
          return added;
      }
      //Upsert if we don't already have it.
      index.put(key, value);
      // With replace false the value is appended even if the list already holds it; with replace
      // true it is appended only when absent.
      if(!replace || !contains(value))
        add(value);
      added = true;
    }
    return added;
  }

  /**
   * Returns false when the raw list lacks the value; the index entry is dropped only for a value
   * with a non-null key.
   */
  private boolean removeEntry(Object value)
  {
    if(contains(value))
    {
      remove(value);
      Object key = keyOf(value);
      if(key == null)
        return true;
      Map index = visibleIndex(false);
      index.remove(key);
      return true;
    }
    return false;
  }

  /**
   * Takes all values of the owner and passes them through refresh.
   * @return The owner's values.
   */
  private Map ownerValues()
  {
    // refresh has an empty body in this class, so the map comes back as getAllValues gave it
    // unless a subclass overrides refresh.
    Map copyMap = owner.getAllValues(); 
    refresh(copyMap, true);
    return copyMap;
  }

  protected abstract Class itemClass();
  
  public Object getAt(int position)
  {
    // The position counts within the store's view, which can differ from positions in the raw
    // list.
    return visibleItems(true).get(position);
  }

  public Object find(Object query)
  {
    if(query instanceof Map)
    {//The map holds the attribute values to match.
      List matches = findMatching((Map)query, 1);
      return matches == null || matches.size() == 0 ? null : matches.get(0);
    }
    else if (query instanceof Object[])
    {
      // A pair array whose length happens to equal the key-field count is read as key values
      // instead: with two key fields, {"name", "x"} is looked up as a key, not as the pair name=x.
      if(((Object[])query).length != keyFields().length)
      {//The objects are taken in pairs:
        //String-Object-String-Object-String-Object...
        Object[] pairs = (Object[])query;
        Map attributes = new HashMap();
        for(int i = 0; i < pairs.length; i = i + 2)
        {
          String key = (String)pairs[i];
          Object value = pairs[i+1];
          attributes.put(key, value);
        }
        List matches = findMatching(attributes, 1);
        return matches == null || matches.size() == 0 ? null : matches.get(0);
      }

      //Otherwise the array holds the key fields' values in order.
      if(keyFields().length == 1)
        return visibleIndex(true).get(((Object[])query)[0]);
      return visibleIndex(true).get(query);
    }
    else
      return visibleIndex(true).get(query);
  }

  public Object findAs(Object query, Class subtype)
  {
    Object item = find(query);
    if(item == null)
    {
      return null;
    }
    // A match must be a Schema, since it is cast before wrap is called.
    return ((Schema)item).wrap(subtype);
  }
  
  public Object create(Map finalValues)
  {
    Schema obj = null;
    try
    {
      obj = (Schema) itemClass().newInstance();
    }
    catch (InstantiationException | IllegalAccessException e)
    {
      //Returns null when the item class can't be instantiated.
      return obj;
    }
    // The new item loads the caller's values merged with the owner's values, then is inserted
    // without replace, so insert's local-or-store choice applies.
    obj.loadWith(owner.context, DeviceUtils.mergeMaps(finalValues, ownerValues()), true);
    insert(obj, false);
    return obj;
  }
  
  /*powerful select with null useful as just a sort*/
  public List filterSorted(Filter selector, String compareName)
  {
    // The index passed to accept is the item's position in the view, counting rejected items too;
    // a null selector keeps every item, so the method serves as a plain sort.
    List selected = null;
    if(selector != null)
    {
      selected = new ArrayList();
      int count = 0;
      for(Object item: visibleItems(true))
      {
        if(selector.accept(count, item))
        {
          selected.add(item);
        }
        count++;
      }
    }
    else
      selected = new ArrayList(visibleItems(true));

    // A null or empty compareName leaves the items in view order.
    if(compareName != null && !compareName.isEmpty())
      Collections.sort(selected, new SchemaComparator(compareName));
    return selected;
  }
  
  public <C> List<C> wrapAll(Class<C> clazz)
  {
    List result = new ArrayList();
    for(Object item: visibleItems(true))
    {
      try
      {
        // Each clazz instance must be a Controller, since that cast is not caught; an
        // instantiation failure is printed and that item is skipped, so the result can be shorter
        // than the view.
        Controller toAdd = (Controller)clazz.newInstance();
        toAdd.schema = item;
        result.add(toAdd);
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
      }
      catch (IllegalAccessException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  public List<T> sortedBy(String compareName)
  {
    return filterSorted(null, compareName);
  }
  
  public List findMatching(Map matchMe, int maxCount)
  {
    List results = new ArrayList();
    for(Object item: visibleItems(true))
    {
      if(((Schema)item).matchesFilter(matchMe))
      {
        results.add(item);
        // A maxCount of zero or less means no limit: find passes 1, findSortedBy passes -1.
        if(maxCount > 0 && results.size() >= maxCount)
          break;
      }
    }
    return results;
  }

  public List findSortedBy(Map matchMe, String compareName)
  {
    List results = findMatching(matchMe, -1);
    if(compareName != null && !compareName.isEmpty())
      Collections.sort(results, new SchemaComparator(compareName));
    return results;
  }
  
  public List project(String[] fields, Filter summaryFilter, Transformer transformer, String compareName)
  {
    List result = new ArrayList();
    for(Object item: visibleItems(true))
    {
      // The index given to summaryFilter is the count already accepted, so a filter accepting
      // while the index is below 10 yields the first ten accepted items.
      if(summaryFilter == null || summaryFilter.accept(result.size(), item))
      {
        result.add(((Schema)item).collectMap(fields, transformer));
      }
    }
    if(compareName != null && !compareName.isEmpty())
      Collections.sort(result, new MapComparator(compareName));
    return result;
  }

  public void propagate(Object value, String property)
  {
    for(Object collectItem: visibleItems(true))
    {
      ((Schema)collectItem).propagate(value, property);
    }
  }
  
  public void insert(Object model, boolean replace)
  {
    if(storesLocally((Schema)model))
      putEntry(model, replace);
    else
      owner.context.store.markAdded(this, (Schema)model);
  }

  private boolean storesLocally(Schema model)
  {
    // True under a partial owner, or for a model that is neither ready nor partial; a ready model
    // under a non-partial owner goes to the store instead.
    return owner.isPartial() || (!model.isReady() && !model.isPartial());
  }

  public void loadAll(List sourceList)
  {
    for(Object source: sourceList)
    {
      try
      {
        Schema newRep = (Schema)itemClass().newInstance();
        // The new instance is loaded, but nothing in this method adds it to the collection.
        newRep.load(owner.context, source);
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
      }
      catch (IllegalAccessException e)
      {
        e.printStackTrace();
      }
    }
  }

  public void refresh(Map finalValues, boolean onlyUnknowns)
  {
  }
  
  /**
   * Load all the items of a json array.
   * @param objects Just a json array.
   * @param merge True to merge into items that are already known.
   */
  public void loadJson(JSONArray objects, boolean merge)
  {
    for(int i = 0; i < objects.length(); i++)
    {
      try
      {
        Object jsonSource = objects.get(i);
        Schema newRep = (Schema)itemClass().newInstance();
        if(merge)
        {
          // The parsed values are used first as a Map query for find, which returns the first item
          // matching them all.
          newRep.loadWith(owner.context, jsonSource, true);
          //Then look up an existing item by its values.
          Schema knownItem = (Schema)find(newRep.getAllValues());
          if(knownItem == null)
            insert(newRep, false);
          else
            knownItem.loadWith(owner.context, jsonSource, false);
        }
        else
          newRep.load(owner.context, jsonSource);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
      }
      catch (IllegalAccessException e)
      {
        e.printStackTrace();
      }
    }
  }

  
  @Override
  public boolean add(Object item)
  {
    return visibleItems(false).add(item);
  }

  @Override
  public boolean addAll(Collection values)
  {
    return visibleItems(false).addAll(values);
  }

  public Object keyOf(Object object)
  {
    // Gives null for no key fields, the value itself for one, and an Object[] for more: key fields
    // {"a","b"} with values 1 and 2 give {1, 2}.
    List values = ((Schema)object).getList(keyFields());
    Object[] valueArray = values.toArray();
    if(valueArray.length == 0)
      return null;
    if(valueArray.length == 1)
      return valueArray[0];
    return valueArray;
  }

  public Schema getOwner()
  {
    return owner;
  }

  public boolean delete(Object modelObject)
  {
    if(storesLocally((Schema)modelObject))
      removeEntry(modelObject);
    else
      owner.context.store.markRemoved(this, (Schema)modelObject);
    // Returns true even when the item was absent or only reported to the store.
    return true;
  }

  @Override
  public void clear()
  {
    visibleItems(false).clear();
    // Both the raw list and the index are cleared, keeping them in step.
    visibleIndex(false).clear();
  }

  @Override
  public boolean contains(Object item)
  {
    return visibleItems(false).contains(item);
  }

  @Override
  public boolean containsAll(Collection values)
  {
    return visibleItems(false).containsAll(values);
  }

  /**
   * Removes every visible item.
   * @return Always true.
   */
  public boolean removeItems()
  {
    //Need to avoid concurrent mods.
    List copy = new ArrayList(visibleItems(true));
    // Calls remove on each Schema rather than taking items out of the list here.
    for(Object current: copy)
    {
      Schema castCurrent = (Schema)current;
      castCurrent.remove();
    }
    return true;
  }

  /**
   * Refreshes every item and then clears the collection.
   */
  public void releaseAll()
  {
    // The copy is built by iterating this collection, so it holds the store's view; clear then
    // empties only the raw structures.
    for(Object current:(List)new ArrayList(this))
    {
      Schema castCurrent = (Schema)current;
      castCurrent.refresh();
    }
    clear();
  }

  @Override
  public boolean isEmpty()
  {
    return visibleItems(true).isEmpty();
  }

  @Override
  public Iterator<T> iterator()
  {
    // The iterator walks the store's view, while its remove acts on the raw list; when the store
    // returns the raw list itself, the two are the same list.
    return new EntryIterator(this, visibleItems(true), visibleItems(false));
  }

  @Override
  public boolean remove(Object item)
  {
    return visibleItems(false).remove(item);
  }

  @Override
  public boolean removeAll(Collection values)
  {
    return visibleItems(false).removeAll(values);
  }

  @Override
  public boolean retainAll(Collection values)
  {
    return visibleItems(false).retainAll(values);
  }

  @Override
  public int size()
  {
    // size counts the store's view while contains checks the raw list, so the two can disagree.
    return visibleItems(true).size();
  }

  @Override
  public Object[] toArray()
  {
    return visibleItems(true).toArray();
  }

  @Override
  public Object[] toArray(Object[] array)
  {
    return visibleItems(true).toArray(array);
  }
}
