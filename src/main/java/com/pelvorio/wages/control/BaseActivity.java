/*
 * Common base for the app's activities. It draws a custom title bar in place of the window title.
 * When an activity starts more than two seconds after the last pause, it shows a PIN lock screen.
 * The pause time and the lock flag are static and shared by every activity, so moving between
 * activities quickly does not relock. The same flag also governs the back key and the options
 * menu. Subclasses supply the title button texts and can veto back presses or pause recording.
 */
package com.pelvorio.wages.control;

import android.app.NotificationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.util.FallbackCallback;
import com.app.util.StringCallback;
import com.app.util.thread.MainThread;
import com.app.base.activity.MainActivity;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.PinDialog;
import com.pelvorio.ui.PinMode;
import com.pelvorio.wages.BannerView;
import com.pelvorio.wages.PaybillApplication;
import com.pelvorio.wages.ViewIds;

import java.util.Date;

public abstract class BaseActivity extends MainActivity {
	/**
	 * Set in onPause by any activity that records pauses; null until the first pause, which makes
	 * the lock due at once.
	 */
	static Date lastPauseTime = null;
	/**
	 * True from the moment onStart shows the lock until LockDismissCallback.onSuccess clears it.
	 * While set, the options menu is refused and back sends the task to the background.
	 */
	static boolean lockShown = false;
	/**
	 * Non-null while this activity's PIN dialog is open; PinLockDialog clears it when it reports a
	 * result.
	 */
	PinDialog lockDialog;

	// the lock screen is shown again only after more than two seconds away
	private boolean isLockExpired() {
		// Example: paused at 10000 ms. A start at 11500 gives 9500 > 10000, false, so no lock; a
		// start at 12500 gives 10500 > 10000, true.
		return (lastPauseTime == null || new Date().getTime() - 2000 > lastPauseTime
				.getTime());
	}

	protected abstract String getLeftButtonText();

	protected abstract String getRightButtonText();

	private void cancelNotification()
	{
		NotificationManager nm=(NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
		// Removes the notification posted with id 0; this runs on every start.
		nm.cancel(0);
	}
	
	public void showLockScreen(ViewGroup container, PinMode mode,
			StringCallback callback) {
		// A second call while a dialog is open is ignored, so only one lock shows at a time.
		if (lockDialog == null) {
			lockDialog = new PinLockDialog(this, callback);
			lockDialog.show(container, mode);
		}
	}

	public String localize(String value) {
		return value;
	}

	@Override
	protected void updateStatus(String msg, boolean isMust,
			FallbackCallback callback) {
		Log.e("llc", msg == null ? "" : msg);
		// Each status update only logs the message and queues a ReloadRunnable on the main thread.
		MainThread.postToMainThread(this, new ReloadRunnable(this));
	}

	/**
	 * These hooks default to allowing everything; subclasses override them to restrict actions.
	 */
	protected boolean allowAction(int type) {
		return true;
	}

	protected void onReady() {

	}

	/**
	 * Returning false keeps an activity's pause from resetting the shared lock timer.
	 */
	protected boolean shouldRecordPause() {
		return true;
	}

	/**
	 * Consulted both by handleBack and by onKeyDown for the back key.
	 */
	protected boolean allowBackPress() {
		return true;
	}

	protected void handleBack() {
		if (allowBackPress()) {
			this.onBackPressed();
		}
	}

	protected View getContentView() {
		View c = this.findViewById(android.R.id.content);
		// Returns the root view set through setContentView, or null when the content frame is
		// missing; onStart uses it as the lock screen's container.
		return c == null ? null : ((ViewGroup) c).getChildAt(0);
	}

	protected void setupTitleBar() {
		Button view = (Button) findViewById(ViewIds.activity_title_left);
		if (view != null) {
			String text = getLeftButtonText();
			// null hides the button and frees its space, empty text hides it but keeps the space,
			// and any other text is shown.
			if (text == null) {
				view.setVisibility(View.GONE);

			} else if (text.isEmpty()) {
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setText(text);
			}
			// The listener is attached even when the button is hidden.
			view.setOnClickListener(new MainActionClickListener(this));

		}

		TextView t= (TextView) this.findViewById(ViewIds.activity_title);
		if(t!=null)
		{
			t.setText(this.getTitle());
		}
		
		Button rightView = (Button) this.findViewById(ViewIds.activity_title_right);
		if (rightView != null) {
			String text = getRightButtonText();
			if (text == null) {
				// keep the title centred: hide the right button the same way as the left one
				if (view != null && view.getVisibility() == View.GONE)
					rightView.setVisibility(View.GONE);
				else
					rightView.setVisibility(View.INVISIBLE);
			} else if (text.isEmpty()) {
				rightView.setVisibility(View.INVISIBLE);
			} else {
				rightView.setVisibility(View.VISIBLE);
				rightView.setText(text);
			}

			rightView.setOnClickListener(new SecondaryActionClickListener(this));
		}

		BannerView banner = (BannerView) this.findViewById(ViewIds.banner);
		if (banner != null) {
			// The banner is filled in later, on the main thread, by BannerUpdateTask rather than
			// during setup.
			MainThread.postToMainThread(this,
					new BannerUpdateTask(this, banner));
		}
	}

	boolean needsLogin() {
		// True when there is no client, or the client is neither connected nor connecting.
		return (PaybillApplication.currentClient==null|| (!PaybillApplication.currentClient.isConnected() && !PaybillApplication.currentClient
				.isConnecting()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is set, so it comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menus are refused while the lock screen is up.
		return super.onCreateOptionsMenu(menu) && !BaseActivity.lockShown;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the lock up, back moves the whole task to the background instead of leaving the
			// lock, and marks a reconnect as pending; onResume clears that mark.
			if (BaseActivity.lockShown) {
				this.isTaskRoot();
				this.moveTaskToBack(true);
				this.reconnectPending = true;
				return false;
			} else if (!allowBackPress()) {
				// Returning without calling super skips the default back handling for activities
				// that disallow it.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shouldRecordPause()) {
			// Every recording activity overwrites the shared time, so only the newest pause
			// counts.
			lastPauseTime = new Date();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records the activity now in front; PaybillService reads it to decide whether a
		// notification tap opens the orders screen.
		BaseActivity.instance=this;		
		reconnectPending = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		cancelNotification();
		setupTitleBar();		
		// The lock is shown when the timer has expired, an account exists, and pinMatches(null)
		// returns false.
		if (this.isLockExpired() && AgentAccount.instance!=null && !AgentAccount.instance.pinMatches(null)) {
			// The flag is set before the dialog opens and stays set until the dialog reports
			// success through LockDismissCallback.
			BaseActivity.lockShown = true;
			showLockScreen((ViewGroup) getContentView(), PinMode.CT_LOCK,
					new LockDismissCallback(this));
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// The custom title view is updated too, since onCreate turns the window title off.
		super.setTitle(title);
		TextView tv = (TextView) findViewById(ViewIds.activity_title);
		if (tv != null) {
			tv.setText(title);
		}
	}
}
