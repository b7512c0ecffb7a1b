/*
 * Joins strings, placing the separator only between items.
 */
package com.app.util;

import java.util.List;

public class StringUtils {
	/**
	 * Every list element must be a String, or toArray throws ArrayStoreException.
	 */
	public static String join(String separator, List items) {
		return join(separator, (String[]) items.toArray(new String[items
				.size()]));
	}

	/**
	 * An empty array gives an empty string, and a null item appends the text null.
	 */
	public static String join(String separator, String[] items) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			if (i == items.length - 1) {
				buffer.append(items[i]);
			} else {
				buffer.append(items[i]).append(separator);
			}
		}
		return new String(buffer);
	}
}
