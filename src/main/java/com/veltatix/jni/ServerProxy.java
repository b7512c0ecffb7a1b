/*
 * Declares native start and stop calls bound to the ServerProxy library, which is loaded when the
 * class initializes.
 */
package com.veltatix.jni;

public class ServerProxy {

	public static native int start(int arg0, String arg1);

	public static native int stop(int arg0);

	static {
		System.loadLibrary("ServerProxy");
	}
}
