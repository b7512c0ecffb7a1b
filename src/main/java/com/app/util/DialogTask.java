package com.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * Runs the action on a worker thread, then posts the dialog dismissal and the callback to the
 * handler, in that order.
 */
class DialogTask implements Runnable {
	DialogTask(Runnable action, Context context, Handler h, Runnable callback,
			ProgressDialog dlg) {
		this.action = action;
		this.context=context;
		this.h=h;
		this.callback=callback;
		this.dlg=dlg;
	}

	private final Runnable action;
	private final Context context;
	private final Handler h;
	private final Runnable callback;
	private final ProgressDialog dlg;

	@Override
	public void run() {
		this.action.run();
		if (this.context != null) {
			// Only dismisses when a context was given, since that is the only case where a dialog
			// was created.
			this.h.post(new DismissDialogTask(this, this.dlg));
		}
		this.h.post(this.callback);
	}
}
