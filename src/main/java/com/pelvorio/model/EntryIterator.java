package com.pelvorio.model;

import java.util.Iterator;
import java.util.List;

/**
 * Walks a fixed list by position; remove deletes the item last returned from a second list.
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
    // index already points past the last returned item; when both lists are one, index moves back
    // onto the item that follows it.
    removable.remove(items.get(index - 1));
    if(items == removable)
      index--;
  }
}
