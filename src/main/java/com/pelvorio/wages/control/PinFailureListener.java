/*
 * After a failed PIN operation is acknowledged, resets the pause timestamp and restarts the
 * dialog's activity.
 */
package com.pelvorio.wages.control;

import java.util.Date;

import com.app.util.FallbackCallback;

class PinFailureListener implements FallbackCallback {
   final PinOperationCallback owner;
   PinFailureListener(PinOperationCallback callback) {
      this.owner = callback;
   }
   
   @Override
   public void onSuccess(String result)
   {
      // Resetting the timestamp before onStart means the restart counts from now.
      BaseActivity.lastPauseTime = new Date();
      this.owner.owner.activity.onStart();
   }
}
