/*
 * Turns one named attribute value of an object into another value.
 */
package com.pelvorio.model;

public interface Transformer<T>
{
  Object transform(T object, String attributeName, Object attributeValue);
}
