/*
 * Shows the login conflict dialog on the main activity; acknowledging it exits the app.
 */
package com.pelvorio.wages.control;

import com.app.base.activity.MainActivity;

class ConflictNotifier implements Runnable {
   final AbstractPushHandler owner;
   ConflictNotifier(AbstractPushHandler handler) {
      this.owner = handler;
   }
   
   @Override
   public void run()
   {
      MainActivity.instance.showMessageDialog("登入冲突！您的帐号在另一设备登入，您将被迫下线。", new ConflictLogoutCallback(this));
   }
}
