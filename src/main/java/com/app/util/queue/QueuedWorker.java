package com.app.util.queue;

/**
 * Base of the application's background work hook; reset drops whatever it holds.
 */
public class QueuedWorker {

	/**
	 * Does nothing in this base class; there is nothing to drop.
	 */
	public void reset() {
	}

}
