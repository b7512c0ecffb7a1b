/*
 * Orders Schema records by a comma-separated list of field names, each optionally followed by
 * "desc", with the same parsing and tie-break walk as MapComparator.compareMaps. Values come from
 * getValue, so a ready record is compared on its store-transformed values, and compareValues
 * supplies the nulls-first and numeric-string rules.
 */
package com.pelvorio.model;

import java.util.Comparator;

class SchemaComparator implements Comparator {

  private String[] sortKeys;

  SchemaComparator(String sortKeys) {
    // Split the sort fields into an array
    this.sortKeys = sortKeys.split(",");
  }

  @Override
  public int compare(Object p1, Object p2) {

    for(String key : sortKeys) {
      String trimmed = key.trim();

      boolean descending = false;

      String[] fieldSpec = trimmed.split(" ");
      if(fieldSpec.length > 1) {
        descending = fieldSpec[1].trim().equalsIgnoreCase("desc");
        trimmed = fieldSpec[0].trim();
      }

      // Fields are read through getValue, so for a record that is ready and not partial the store
      // decides what value is compared.
      Object o1 = ((Schema)p1).getValue(trimmed);
      Object o2 = ((Schema)p2).getValue(trimmed);
      int compared = MapComparator.compareValues(o1, o2);      

      if(compared == 0) {
        continue;
      } else {
        if(descending) {
          return -1 * compared;
        } else {
          return compared;
        }
      }
    }

    return 0;
  }
}
