/*
 * Routes a click to the activity's back handling.
 */
package com.pelvorio.wages.control;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
   final BaseActivity owner;
   MainActionClickListener(BaseActivity own) {
      this.owner = own;
   }
   
   @Override
   public void onClick(View view)
   {
      this.owner.handleBack();
   }
}
