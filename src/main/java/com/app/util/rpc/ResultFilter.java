package com.app.util.rpc;

/**
 * Sees a raw reply (null when the connection failed) before its callback, and returns what the
 * callback gets.
 */
public interface ResultFilter {

	/**
	 * Its return goes to the callback; isOK still follows the raw reply.
	 */
	public abstract Object[] filter(Object[] rv);

}
