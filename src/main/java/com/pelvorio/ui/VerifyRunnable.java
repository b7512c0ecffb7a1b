/*
 * Runs on the Handler's thread and calls submit on the dialog held by its task.
 */
package com.pelvorio.ui;

class VerifyRunnable implements Runnable {

	final PinVerifyTask task;
	
	VerifyRunnable(PinVerifyTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.submit();
	}
	
}
