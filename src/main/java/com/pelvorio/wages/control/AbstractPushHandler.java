/*
 * Receives server push messages over a connection and acts on each one by its numeric type.
 * transform acknowledges every message, parses it as JSON with a "type" and an "obj" string, and
 * then dispatches. Types 3 and 5 update the shared AgentAccount, type 4 starts an app update, and
 * type 6 flags a login conflict. loadConfig supplies the fixed endpoint. When the connection
 * opens, onOpen logs in through the session that the constructor builds. dispatcher sends RPC
 * requests back through this handler.
 */
package com.pelvorio.wages.control;

import android.content.Context;

import com.app.util.RequestTarget;
import com.app.util.thread.MainThread;
import com.app.base.activity.MainActivity;
import com.app.base.core.AppUpdater;
import com.app.base.core.ConnectionHandler;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.transaction.ChangeStore;
import com.pelvorio.wages.PaybillApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPushHandler extends ConnectionHandler
{
   @Override
   public String transform(String message)
   {
      // The acknowledgement goes out before parsing, so the sender gets "OK" even when the payload
      // is malformed or of an unknown type.
      sendResponse("OK");
      
      try {
         JSONObject payload = new JSONObject(message);
         int messageType = payload.getInt("type");
         String content = payload.getString("obj");
         // For type 3, "obj" is a JSON array: element 0 is a single order object and element 1 is
         // an array of further orders.
         if (messageType == 3) {
            JSONArray data = new JSONArray(content);
            AgentAccount.instance.applyOrder(data.getJSONObject(0));
            AgentAccount.instance.applyOrders(data.getJSONArray(1));
            
            // A notification is shown only when there is no main activity or a reconnect is
            // pending; a live, connected activity gets none here.
            if (MainActivity.instance == null) {
               PaybillService.instance.showNotification("您有新的业绩！", 0);
            } else if (MainActivity.reconnectPending) {
               PaybillService.instance.showNotification("您有新的业绩！", 0);
            }
         } else if (messageType == 4) {
            JSONArray data = new JSONArray(content);
            // Elements 1, 2 and 3 of the array feed the update call; element 0 is not read.
            AppUpdater.startUpdate("升级提醒", data.getString(1), "马上升级", "取消", data
               .getString(2), data.getBoolean(3));
         } else if (messageType == 5) {
            JSONArray data = new JSONArray(content);
            AgentAccount.instance.applyConfig(data.getJSONObject(0));
         } else if ((messageType == 6) && 
            (PaybillApplication.instance != null)) {
            ((PaybillApplication) PaybillApplication.instance).markConflict(true);
            
            // With an activity present, the conflict dialog must be posted to the main thread;
            // otherwise only a notification is shown.
            if (MainActivity.instance != null) {
               MainThread.postToMainThread(MainActivity.instance, new ConflictNotifier(this));
            } else {
               PaybillService.instance.showNotification("登入冲突！您的帐号在另一设备登入，您将被迫下线。", 0);
            }
         }
      } catch (JSONException e) {
         // A parse failure stops dispatch partway, and effects already applied, such as orders,
         // stay applied.
         e.printStackTrace();
      }
      
      // The raw message is forwarded even when parsing failed.
      MainActivity.notifyMessage(message);
      return "";
   }
   
   public AbstractPushHandler(Context ctx)
   {
      this.session = new AppSession(ctx, this);
   }
   
   public AppSession session = null;
   /**
    * Fills the target with a fixed host, port, path and TLS flag, and returns 0.
    */
   @Override
   public int loadConfig(RequestTarget target) {
      target.host = "push.example";
      target.port = 8082;
      target.path = "/login";
      target.secure = true;
      return 0;
   }
   
   public ChangeStore dispatcher = new RequestDispatcher(this);
   
   @Override
   public void onOpen() {
      super.onOpen();
      // Login runs on every open, so a reconnect logs in again.
      session.login(new LoginFinishCallback(this), MainActivity.instance);
   }
   
   public AppState getState() { return session.getState(); }
}
