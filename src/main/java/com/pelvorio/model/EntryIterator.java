package com.pelvorio.model;

import java.util.Iterator;
import java.util.List;

/**
 * Walks a fixed list by position; remove deletes at the current index on a second list.
 */
class EntryIterator implements Iterator
{
  EntityCollection owner;
  int index;
  List items;
  List removable;

  EntryIterator(EntityCollection owner, List items, List removable)
  {
    this.owner = owner;
    index = 0;
    this.items = items;
    this.removable = removable;
  }
  
  @Override
  public boolean hasNext()
  {
    return items.size() > index;
  }

  @Override
  public Object next()
  {
    Object current = items.get(index);
    index++;
    return current;
  }

  @Override
  public void remove()
  {
    // index already points past the last returned item, so this removes the element after it, and
    // index is not moved back.
    removable.remove(index);
  }
}
