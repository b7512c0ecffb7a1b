package com.app.util.thread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that are unique in this process; 0 is never given.
 */
public class IdGenerator {
	private static final AtomicInteger last = new AtomicInteger(0);

	/**
	 * The first call returns 1; concurrent callers never get the same value.
	 */
	public static int newId() {
		return last.incrementAndGet();
	}

}
