/*
 * Converts between org.json trees and plain Java maps and lists in both directions, recursing
 * through nested objects and arrays. Outbound, toJsonValue picks the JSON form of each value, so
 * maps, lists, arrays and dates convert at any depth. Inbound, toMap and toList call each other
 * for nested values. A JSONException on one entry is printed and that entry is skipped; the
 * conversion does not fail.
 */
package com.app.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**
	 * Map, List, Date and Object[] are tested first, and null becomes JSONObject.NULL so it keeps
	 * its place in arrays. Dates become yyyy-MM-dd HH:mm:ss strings via DateUtils. A value whose
	 * class name ends in Key becomes its string, or JSON null if that string reads null in any
	 * case; anything else passes through unchanged.
	 */
	private static Object toJsonValue(final Object value) {
		if (value instanceof Map) {
			return toJsonObject((Map) value);
		}
		if (value instanceof List) {
			return toJsonArray((List) value);
		}
		if (value instanceof Date) {
			return DateUtils.format((Date) value, null);
		}
		if (value instanceof Object[]) {
			return toJsonArray((Object[]) value);
		}
		if (value == null) {
			return JSONObject.NULL;
		}

		if ((value.getClass().getName().endsWith("Key"))) {
			if (value.toString().equalsIgnoreCase("null")) {
				return JSONObject.NULL;
			}
			return value.toString();
		}
		return value;
	}

	/**
	 * Keeps element order; nested objects become HashMaps and nested arrays Lists, while JSON null
	 * stays JSONObject.NULL.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List toList(JSONArray array) {
		List ret = new ArrayList();
		int len = array.length();
		for (int i = 0; i < len; i++) {
			try {
				Object obj = array.get(i);
				if (obj instanceof JSONObject) {
					ret.add(toMap((JSONObject) obj));

				} else if (obj instanceof JSONArray) {
					ret.add(toList((JSONArray) obj));
				} else {
					ret.add(obj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Results go into a HashMap, so key order is not kept.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map toMap(JSONObject jobj) {
		Map ret = new HashMap();

		Iterator keys = jobj.keys();
		while (keys.hasNext()) {
			Object keyObj = keys.next();
			String key = keyObj.toString();
			try {
				Object valObj = jobj.get(key);
				if (valObj instanceof JSONObject) {
					ret.put(key, toMap((JSONObject) valObj));
					continue;
				}
				if (valObj instanceof JSONArray) {
					ret.put(key, toList((JSONArray) valObj));
					continue;
				}
				ret.put(key, valObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;

	}

	public static JSONArray toJsonArray(final List list) {
		JSONArray array = new JSONArray();
		for (Object obj : list) {
			array.put(toJsonValue(obj));
		}
		return array;
	}

	public static JSONArray toJsonArray(final Object[] objects) {
		JSONArray array = new JSONArray();
		for (Object obj : objects) {
			array.put(toJsonValue(obj));
		}
		return array;
	}

	/**
	 * putOpt drops entries with a null value, but toJsonValue has already turned null into
	 * JSONObject.NULL, so null map entries still appear as JSON null.
	 */
	public static JSONObject toJsonObject(final Map map) {
		JSONObject jsonObject = new JSONObject();
		for (String key : (Set<String>) map.keySet()) {
			Object value = map.get(key);

			final Object val = toJsonValue(value);
			try {
				jsonObject.putOpt(key, val);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}
}
