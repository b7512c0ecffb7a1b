/*
 * Base for a countdown that ticks on a background thread: start launches TimedLoopRunner, which
 * waits on the shared lock between ticks. stop and skip set their flag and then notify the lock to
 * end the current wait early.
 */
package com.app.util;

public abstract class TimedLoop {
	boolean stopped = false;
	boolean skipped = false;

	Object lock = new Object();

	final public void start(final int times, final int seconds) {
		Thread t = new Thread(new TimedLoopRunner(this, times, seconds));
		t.start();
	}

	protected abstract void onComplete();

	protected boolean onTick(int index) {
		return true;
	}

	final public void stop() {
		stopped = true;
		synchronized (lock) {
			lock.notify();
		}
	}

	final public void skip() {
		skipped = true;
		synchronized (lock) {
			lock.notify();
		}
	}
}
