package com.app.util;

/**
 * One action run when the user acknowledges or accepts a dialog.
 */
public interface FallbackCallback {

	/**
	 * result is the text the caller passes; PayResultCallback passes its trace.
	 */
	public abstract void onSuccess(String result);

}
