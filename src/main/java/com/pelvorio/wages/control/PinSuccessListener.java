/*
 * After a successful PIN operation is acknowledged, resets the pause timestamp and restarts the
 * dialog's activity.
 */
package com.pelvorio.wages.control;

import java.util.Date;

import com.app.util.FallbackCallback;

class PinSuccessListener implements FallbackCallback {
   final PinOperationCallback owner;
   PinSuccessListener(PinOperationCallback callback) {
      this.owner = callback;
   }
   
   @Override
   public void onSuccess(String result)
   {
      BaseActivity.lastPauseTime = new Date();
      this.owner.owner.activity.onStart();
   }
}
