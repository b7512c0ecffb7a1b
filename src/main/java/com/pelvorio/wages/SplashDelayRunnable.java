/*
 * Startup delay. It waits up to 1500 ms on its own monitor, then sets restored on StartupActivity,
 * which WaitForReadyRunnable polls before navigating.
 */
package com.pelvorio.wages;

class SplashDelayRunnable implements Runnable {

    final StartupActivity owner;

    SplashDelayRunnable(StartupActivity activity) {

        this.owner = activity;
    }

    @Override
    public void run() {

        synchronized (this) {
            try {
                wait(1500);
                this.owner.restored = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt still sets restored, so the waiting side is released either way.
                this.owner.restored = true;
            }
        }
    }

}
