package com.pelvorio.model;

/**
 * An entry which is a link from one collection to a set of properties in another.
 */
public class TargetedEntry<T> extends Entry
{
  private boolean cached = false;
  private String targetName = "";
  
  /**
   * cached is reported by isShared; targetName names the collection that values are looked up in.
   */
  public TargetedEntry(Schema owner, String name, boolean cached, String targetName)
  {
    super(owner, name);
    this.cached  = cached;
    this.targetName  = targetName;
  }
  
  private String getTargetName()
  {
    return targetName;
  }
  
  private EntityCollection resolveCollection()
  {
    String type = getTargetName();
    return owner.context.getRelation(type);
  }
  
  public T get()
  {
    return (T) resolveValue(getValue());
  }

  public Object resolveValue(Object value)
  {
    // A null value skips the lookup; otherwise it goes to find as a key or query.
    return value == null ? null : resolveCollection().find(value);
  }
  
  public boolean isShared()
  {
    return cached;
  }
}
