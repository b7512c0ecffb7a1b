/*
 * Routes a click to the activity's onReady.
 */
package com.pelvorio.wages.control;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {
   final BaseActivity owner;
   SecondaryActionClickListener(BaseActivity own) {
      this.owner = own;
   }
   
   @Override
   public void onClick(View view)
   {
      this.owner.onReady();
   }
}
