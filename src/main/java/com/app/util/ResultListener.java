/*
 * Callback pair reporting that an operation finished or failed with a message.
 */
package com.app.util;

public interface ResultListener {
	void onFinish();
 
	void onFailure(String msg);
}
