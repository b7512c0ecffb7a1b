package com.pelvorio.model;

public class Entry implements Cloneable
{
  protected String name = "";
  protected Schema owner = null;
  private Object value = null;
  
  public Entry(Schema context, String name)
  {
    this.owner = context;
    this.name = name;
    this.owner.propagate(this, name);
  }
  
  public void setValue(Object newValue)
  {
    // Assigning an Entry copies its held value rather than nesting it.
    if(newValue instanceof Entry)
      newValue = ((Entry)newValue).value;
    //If the owner isn't ready, store the value directly.
    if(!owner.isReady())
      this.value = newValue;
    else
    {
      try
      {
        //Otherwise hand a clone carrying the new value to the owner.
        Entry replacement = (Entry) clone();
        replacement.value = newValue;
        owner.putValue(name, replacement);
      }
      catch (CloneNotSupportedException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public Object getValue()
  {
    // Throws ClassCastException if the owner stores a non-Entry under this name.
    Object foundEntry = owner.getValue(name);
    Entry foundAsEntry = (Entry)foundEntry;
    return foundAsEntry != this ? foundAsEntry.value : value;
  }
  
  /**
   * The value this entry holds itself, which a pending change's copy keeps apart from its owner's.
   */
  public Object heldValue()
  {
    return value;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Compares held values by identity, not equals, and hashCode is not overridden to match.
    if(other == null)
      return value == other;
    return other instanceof Entry ? ((Entry)other).value == value : false;
  }

  @Override
  public String toString()
  {
    return (value == null ? "null" : value.toString());
  }
}
