package com.app.util;

import java.util.List;

public class StringUtils {
	/**
	 * Throws ArrayStoreException if the list holds non-String elements.
	 */
	public static String join(String separator, List _list) {
		return join(separator, (String[]) _list.toArray(new String[_list
				.size()]));
	}

	/**
	 * The separator goes only between elements; an empty array gives "". Null elements appear as
	 * "null".
	 */
	public static String join(String separator, String[] _list) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < _list.length; i++) {
			if (i == _list.length - 1) {
				buffer.append(_list[i]);
			} else {
				buffer.append(_list[i]).append(separator);
			}
		}
		return new String(buffer);
	}
}
