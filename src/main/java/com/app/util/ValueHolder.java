/*
 * Mutable box for one value, letting a method such as getLocalIp pass a result back through its
 * argument.
 */
package com.app.util;

public class ValueHolder {
	public ValueHolder(Object val){
		this.value=val;
	}
	private Object value = null;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
