/*
 * Reports the outcome of a PIN clear, create or change request. It picks the message by mode, and
 * any mode other than clear or create is treated as a change.
 */
package com.pelvorio.wages.control;

import android.content.Context;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.PinMode;

class PinOperationCallback implements ContextCallback {
   final PinLockDialog owner;
   
   private final PinMode pinType;
   PinOperationCallback(PinLockDialog dialog, PinMode type) {
      this.owner = dialog;
      this.pinType = type;
   }
   
   @Override
   public void onResult(boolean success, Object[] results)
   {
      if (success) {
         // On success, the message dialog's callback resets the pause time and restarts the
         // activity.
         owner.activity.showMessageDialog(this.pinType == PinMode.CT_CLEAR_PIN ? "密码已被取消." : (this.pinType == PinMode.CT_CREATE_PIN ? "密码创建成功，请牢记！" : "密码修改成功，请牢记！"), new PinSuccessListener(this));
      }
      else {
         // On failure, account changes are rolled back before the user is told.
         AgentAccount.instance.rollback();
         owner.activity.showMessageDialog(this.pinType == PinMode.CT_CLEAR_PIN ? "密码取消失败！" : (this.pinType == PinMode.CT_CREATE_PIN ? "密码创建失败！" : "密码修改失败！"), new PinFailureListener(this));
      }
   }
   
   @Override
   public Context getContext()
   {
      return owner.activity;
   }
}
