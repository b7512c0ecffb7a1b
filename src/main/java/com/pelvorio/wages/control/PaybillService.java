/*
 * Background service that posts message notifications and routes their taps. Each tap starts this
 * service again with action new_message and the agent id. onStart then opens OrdersActivity with
 * those extras when no app activity is registered as current. The start action begins the
 * application's sync. A static field exposes the most recently constructed service.
 */
package com.pelvorio.wages.control;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.app.util.thread.IdGenerator;
import com.pelvorio.wages.OrdersActivity;
import com.pelvorio.wages.PaybillApplication;
import com.pelvorio.wages.StringIds;

public class PaybillService extends Service {
	/**
	 * Set in the constructor, so it is non-null once the system has created the service.
	 */
	public static PaybillService instance = null;
	static int refCount=0;
	boolean started = false;
	private final IBinder binder;

	private void startOrdersActivity(Bundle bundle) {
		Intent notificationIntent = new Intent(this, OrdersActivity.class);
		notificationIntent.putExtras(bundle);
		// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(notificationIntent);
	}

	public void showNotification(String body, int agentId) {
		// This object only carries the icon and defaults into the builder below, which replaces
		// it.
		@SuppressWarnings("deprecation")
		Notification notification = new Notification();
				
		notification.icon=((PaybillApplication)PaybillApplication.getInstance(PaybillApplication.class)).getSecondaryId();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The two defaults are separate bits, so adding them gives the same value as OR-ing them.
		notification.defaults=Notification.DEFAULT_SOUND+Notification.DEFAULT_VIBRATE;
		
		Intent notificationIntent = new Intent(this, PaybillService.class);
		notificationIntent.setAction("new_message");
		notificationIntent.putExtra("agent_id", agentId);
		// The agent id is the request code, so a notification for another agent gets its own
		// PendingIntent and extras.
		PendingIntent pendingIntent = PendingIntent.getService(this, agentId,
				notificationIntent, 0);

		// Auto-cancel dismisses the notification on tap and delivers pendingIntent back to this
		// service.
		notification = new Notification.Builder(this).setSmallIcon(notification.icon).setDefaults(notification.defaults)
				.setAutoCancel(true).setContentTitle(getString(StringIds.app_name_wages_card)).setContentText(body)
				.setContentIntent(pendingIntent).build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.notify(IdGenerator.newId(), notification);
	}

	public PaybillService() {
		instance = this;
		// The binder is made once per service instance and returned to every bind.
		this.binder = new PaybillBinder(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("Service", "onStart");
		// A null intent (a sticky restart) or action is ignored, like unknown actions.
		String rawAction = intent == null || intent.getAction() == null ? "" : intent.getAction();
		if (rawAction.equals("start")) {
			((PaybillApplication)PaybillApplication.getInstance(PaybillApplication.class)).initSync();
		} else if (rawAction.equals("show_status")) {

		} else if (rawAction.equals("refresh_message")) {

		} else if (rawAction.equals("reconnect")) {

		} else if (rawAction.equals("new_message")) {
			// open the orders only when no activity of the app is in front
			if (BaseActivity.instance == null) {
				// intent is non-null here because its action matched, and its extras carry
				// agent_id.
				startOrdersActivity(intent.getExtras());
			}
		}
	}
}
