/*
 * When the conflict dialog is acknowledged, it exits the app through MainActivity.
 */
package com.pelvorio.wages.control;

import com.app.base.activity.MainActivity;
import com.app.util.FallbackCallback;

class ConflictLogoutCallback implements FallbackCallback {
   final ConflictNotifier owner;
   ConflictLogoutCallback(ConflictNotifier notifier) {
      this.owner = notifier;
   }
   
   @Override
   public void onSuccess(String arg)
   {
      MainActivity.instance.exitApp();
   }
}
