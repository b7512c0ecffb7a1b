/*
 * Fallback callback that closes the WorkerActivity and ignores the message it is given.
 */
package com.pelvorio.wages;

import com.app.util.FallbackCallback;

class WorkerFinishCallback implements FallbackCallback {

    final WorkerActivity owner;

    WorkerFinishCallback(WorkerActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onSuccess(String message) {

        owner.finish();
    }
}
