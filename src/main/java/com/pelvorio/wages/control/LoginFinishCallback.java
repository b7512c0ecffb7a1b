/*
 * When login finishes, it notifies MainActivity with null, whatever the success flag or results.
 */
package com.pelvorio.wages.control;

import com.app.util.rpc.ResultCallback;
import com.app.base.activity.MainActivity;

class LoginFinishCallback implements ResultCallback {
   final AbstractPushHandler owner;
   LoginFinishCallback(AbstractPushHandler handler) {
      this.owner = handler;
   }
   
   @Override
   public void onResult(boolean success, Object[] results)
   {
      MainActivity.notifyMessage(null);
   }
}
