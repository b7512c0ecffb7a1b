/*
 * Wraps a caller's callback for fetchProfile. A code-0 reply clears and saves the session before
 * the unchanged reply is forwarded. Its context is the wrapped callback's, or null when there is
 * none.
 */
package com.pelvorio.wages.control;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class SessionResetCallback implements ContextCallback {
	final AppSession session;
	private final ContextCallback callback;

	SessionResetCallback(AppSession session,ContextCallback callback) {
		this.session = session;
		this.callback=callback;
	}

	@Override
	public Context getContext() {
		return this.callback==null?null:this.callback.getContext();
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		if (isOK) {
			if ((Integer) results[0] == 0) {
				this.session.clearSession();
			}
		}

		if (callback != null) {
			callback.onResult(isOK, results);
		}
	}

}
