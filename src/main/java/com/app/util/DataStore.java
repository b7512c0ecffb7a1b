/*
 * Interface for a store that takes byte appends, holds indexed strings, and also receives string
 * results through StringCallback.
 */
package com.app.util;

public interface DataStore extends StringCallback {
	 void clear();
 
	 boolean append(byte[] data);
	 
 
	 void setCapacity(int val);

 
	 long size();

	 String get(int index);
 
	 boolean isEmpty();
	 
	 boolean contains(String text);
	 
	 void flush();
}
