/*
 * Timed loop that drives the verification-code button of a RegistActivity. Every tick and the
 * final completion post a Runnable to the main thread, so all widget changes happen on that
 * thread.
 */
package com.pelvorio.wages;

import com.app.util.TimedLoop;
import com.app.util.thread.MainThread;

class CodeCountdownTimer extends TimedLoop {

    final RegistActivity owner;

    CodeCountdownTimer(RegistActivity activity) {

        this.owner = activity;
    }

    @Override
    protected void onComplete() {

        MainThread.postToMainThread(this.owner, new ResetCodeButtonRunnable(this));
    }

    @Override
    protected boolean onTick(int loopCount) {

        MainThread.postToMainThread(this.owner, new CountdownTickRunnable(this, loopCount));
        return true;
    }
}
