/*
 * Orders Map records by a comma-separated list of field names, each optionally followed by "desc",
 * and supplies the value comparison that SchemaComparator reuses. compare casts both arguments to
 * Map and hands them to compareMaps. compareMaps walks the sort fields in order and returns the
 * first non-zero result of compareValues, negated for descending fields. compareValues puts nulls
 * first, unwraps Entry values, routes dates through DateUtils and compares all-digit strings
 * numerically.
 */
package com.pelvorio.model;

import com.app.util.DateUtils;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

class MapComparator implements Comparator {

  /**
   * Raw comma-separated pieces; each keeps its surrounding spaces and any direction word until
   * compareMaps trims and splits it.
   */
  private String[] sortKeys;

  MapComparator(String sortKeys) {
    // Split the sort fields into an array
    this.sortKeys = sortKeys.split(",");
  }
  
  /**
   * Null sorts before any value, and two nulls compare equal: with both null, every later branch
   * is skipped and 0 is returned. Identical or equal objects return 0 before any conversion. Types
   * other than Date, String, the listed boxed numbers and Character compare as 0.
   */
  public static int compareValues(Object o1, Object o2) {
	  int compared = 0;
      
      if(o1 == null) {
        if(o2 != null) {
          return -1;
        }
      } else if(o2 == null) {
        return 1;
      } else if(o1 == o2 || (o1 != null && o1.equals(o2))) {
        return 0;
      }

      // If either side is a Date, both sides pass through DateUtils.parseWithPattern before the
      // type branches below.
      if(o1 instanceof Date || o2 instanceof Date) {
    	  o1 = DateUtils.parseWithPattern(o1, null);
    	  o2 = DateUtils.parseWithPattern(o2, null);
      }
            
      // Entries are compared by the value they hold, not as objects.
      if(o1 instanceof Entry) {
    	  o1 = ((Entry)o1).getValue();
      }
      
      if(o2 instanceof Entry) {
    	  o2 = ((Entry)o2).getValue();
      }
      
      // An entry that holds null sorts as null.
      if((o1 == null) != (o2 == null)) {
        return compareValues(o1, o2);
      }
      
      if(o1 instanceof Date) {
          compared = ((Date)o1).compareTo((Date)o2); 
      } else if(o1 instanceof String) {
        String s1 = ((String)o1);
        String s2 = ((String)o2);
        if(s2 != null && isNumeric(s1) && isNumeric(s2)) {
          // All-digit strings compare numerically, so "9" comes before "10", at any length.
          compared = new BigInteger(s1).compareTo(new BigInteger(s2));
        } else {
          // A pair that is not all digits on both sides uses text order, so "9" against "10a" puts
          // "10a" first because '1' comes before '9'.
          compared = s1.compareTo(s2);
        }
      } else if(o1 instanceof Integer) {
        return ((Integer)o1).compareTo((Integer)o2);
      } else if(o1 instanceof Long) {
          return ((Long)o1).compareTo((Long)o2);
      } else if(o1 instanceof Float) {
          return ((Float)o1).compareTo((Float)o2);
      } else if(o1 instanceof Double) {
          return ((Double)o1).compareTo((Double)o2);
      } else if(o1 instanceof Character) {
          return ((Character)o1).compareTo((Character)o2);
      }
	  return compared;
  }
  
  /**
   * True only for a non-empty run of ASCII digits: "", "-5" and "1.5" all give false, so signed or
   * decimal strings sort as text. The scan runs from the last character back.
   */
  public static boolean isNumeric(String str)
  {
    if (str.length() == 0)
    {
      return false;
    }
    for (int i = str.length();--i>=0;)
    {
      char c = str.charAt(i);
      if (c < '0' || c > '9')
      {
        return false;
      }
    }
    return true;
  }
  
  @SuppressWarnings("unchecked")
	public int compareMaps(Map map1, Map map2) {

	    // Each piece reads "field" or "field desc", so "name, age desc" sorts by name ascending,
	    // then by age descending among equal names.
	    for(String key : this.sortKeys) {
	      String trimmed = key.trim();
	      
	      boolean descending = false;
	      
	      String[] fieldSpec = trimmed.split(" ");
	      if(fieldSpec.length > 1) {
	    	  descending = fieldSpec[1].trim().equalsIgnoreCase("desc");
	    	  trimmed = fieldSpec[0].trim();
	      }
	      
	      // A key missing from a map reads as null and so sorts first in ascending order and last
	      // under desc.
	      int compared = MapComparator.compareValues(map1.get(trimmed), map2.get(trimmed));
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

	    // The maps were equal on every sort field.
	    return 0;
	  }

  @Override
  @SuppressWarnings("unchecked")
public int compare(Object o1, Object o2) {
    return this.compareMaps((Map)o1, (Map)o2);
  }
}
