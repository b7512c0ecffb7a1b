/*
 * Sends ChangeStore requests through the push handler's RPC call, always on channel 2.
 */
package com.pelvorio.wages.control;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.transaction.ChangeStore;

class RequestDispatcher extends ChangeStore {
   final AbstractPushHandler owner;
   RequestDispatcher(AbstractPushHandler handler) {
      this.owner = handler;
   }
   
   @Override
   public Object[] request(int command, Object[] args, ContextCallback forwarding)
   {
      // With no callback, null is passed as context; otherwise the callback supplies its own
      // context.
      return forwarding == null ? owner.callWithArgs(2, command, args, null, null) : 
      
         owner.callWithArgs(2, command, args, forwarding, forwarding.getContext());
   }
}
