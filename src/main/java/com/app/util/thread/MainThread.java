package com.app.util.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper.
 */
public class MainThread {

	public static void postToMainThread(Context ctx, Runnable r) {
		// Always posts, even from the main thread, so r never runs inline.
		new Handler(Looper.getMainLooper()).post(r);
	}

}
