/*
 * Binder that holds the PaybillService it was created for.
 */
package com.pelvorio.wages.control;

import android.os.Binder;

public class PaybillBinder extends Binder {
   final PaybillService service;
   
   public PaybillBinder(PaybillService svc) {
      this.service = svc;
   }
}
