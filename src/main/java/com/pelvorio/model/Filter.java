/*
 * Decides whether to accept an item, given an index that its caller supplies.
 */
package com.pelvorio.model;

public interface Filter
{
  boolean accept(int logicalIndex, Object obj);
}
