/*
 * Callback that receives one string result; it also extends FallbackCallback.
 */
package com.app.util;

public interface StringCallback extends FallbackCallback{

	public abstract void onResult(String result);

}
