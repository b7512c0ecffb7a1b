/*
 * Runnable that rebuilds the owning activity's title bar.
 */
package com.pelvorio.wages.control;

class ReloadRunnable implements Runnable {
   final BaseActivity owner;
   
   ReloadRunnable(BaseActivity activity) {
      this.owner = activity;
   }
   
   @Override
   public void run()
   {
      owner.setupTitleBar();
   }
}
