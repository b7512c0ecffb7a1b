/*
 * Waits until SplashDelayRunnable has set restored on StartupActivity, then navigates the activity
 * to the target class.
 */
package com.pelvorio.wages;

class WaitForReadyRunnable implements Runnable {

    final StartupActivity owner;

    private final Class target;

    WaitForReadyRunnable(StartupActivity activity, Class target) {

        this.owner = activity;
        this.target = target;
    }

    @Override
    public void run() {

        // Poll until the splash delay has elapsed
        while (!this.owner.restored) {
            synchronized (this) {
                try {
                    // Re-checking restored every 10 ms keeps the loop from spinning hard. An
                    // interrupt returns without navigating at all.
                    wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        owner.navigateTo(this.target);
    }

}
