/*
 * Runs on a worker thread and only posts a VerifyRunnable to the given Handler, so submit runs on
 * the Handler's thread.
 */
package com.pelvorio.ui;

import android.os.Handler;

class PinVerifyTask implements Runnable {

	private final Handler handler;
	final PinDialog dialog;
	
	PinVerifyTask(PinDialog dialog, Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post( new VerifyRunnable(this) );
	}
	
}
