/*
 * A Schema with no fields or key fields whose public TransactionManager acts as its store.
 * instantiate creates an instance of the given class reflectively and loads the data with that
 * instance as its own context. Only after the load does it record the commit source, returning
 * false if instantiation fails. dispatch commits the store through that source, and rollback takes
 * the store's current transaction and discards it.
 */
package com.pelvorio.model;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.transaction.CommitSource;
import com.pelvorio.transaction.TransactionManager;
import java.util.Map;

public class PageCache extends Schema
{
  private CommitSource commitSource = null;
  public TransactionManager store = new TransactionManager(false);

  public static boolean instantiate(Map data, Class classType, CommitSource commitSource)
  {
    try
    {
      PageCache proto = (PageCache)classType.newInstance();
      proto.load(proto, data);
      proto.commitSource = commitSource;
      return true;
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  protected String[] fieldNames()
  {
    return new String[0];
  }

  @Override
  protected String[] keyFields()
  {
    return new String[0];
  }

  @Override
  public void dispatch(ContextCallback onCompletion)
  {
      store.commit(commitSource, onCompletion);
  }

  public void rollback()
  {
    store.takeCurrentTransaction();
  }

  @Override
  public String tableName()
  {
    return null;
  }
}
