/*
 * Counts down from times, calling onTick with the remaining count before each wait of the given
 * seconds. onComplete runs when the count reaches zero, on skip, or when onTick returns false;
 * stop or an interrupt returns without it.
 */
package com.app.util;

class TimedLoopRunner implements Runnable {

	TimedLoopRunner(TimedLoop timedLoop, int times, int seconds) {
		this.timedLoop = timedLoop;
		this.times = times;
		this.seconds = seconds;
	}

	private final TimedLoop timedLoop;
	private final int times;
	private final int seconds;

	@Override
	public void run() {
		// Example: times 3 ticks with 3, 2 and 1; times of 0 or less calls onComplete at once.
		int index = times;
		while (index > 0 && this.timedLoop.onTick(index)) {
			synchronized (this.timedLoop.lock) {
				try {
					// Flags are checked only after the wait ends. A seconds value of 0 gives
					// wait(0), which waits until notified.
					this.timedLoop.lock.wait(this.seconds * 1000);
				} catch (InterruptedException e) {
					return;
				}
				if (this.timedLoop.skipped) {
					break;
				}
				if (this.timedLoop.stopped) {
					return;
				}
				index--;
			}
		}
		this.timedLoop.onComplete();

	}
}
