/*
 * Background body for runWithDialog: runs the action on the worker thread, then posts the dialog
 * dismissal (only when a context was given) and then the callback to the handler, so both run
 * later, in that order, on the handler's thread.
 */
package com.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

class DialogTask implements Runnable {
	DialogTask(Runnable action, Context context, Handler handler, Runnable callback,
			ProgressDialog dialog) {
		this.action = action;
		this.context=context;
		this.handler=handler;
		this.callback=callback;
		this.dialog=dialog;
	}

	private final Runnable action;
	private final Context context;
	private final Handler handler;
	private final Runnable callback;
	private final ProgressDialog dialog;

	@Override
	public void run() {
		this.action.run();
		if (this.context != null) {
			this.handler.post(new DismissDialogTask(this, this.dialog));
		}
		this.handler.post(this.callback);
	}
}
