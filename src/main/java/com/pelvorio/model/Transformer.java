package com.pelvorio.model;

/**
 * Maps one attribute value while building a projected map.
 */
public interface Transformer
{
  Object transform(Object buildMap, String attributeName, Object attributeValue);
}
