package com.pelvorio.ui;

import com.app.util.FallbackCallback;
import com.app.util.rpc.ResultCallback;

/**
 * Reads the server's answer on a payment: [0, paid]. Only a paid answer reaches the callback.
 */
class PayResultCallback implements ResultCallback {
	private final String trace;
	private final FallbackCallback callback;

	PayResultCallback(String trace, FallbackCallback callback) {
		this.trace = trace;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		// isOK is checked first because results is null on failure; results[0] must be an Integer
		// or the cast throws.
		if (isOK && ((Integer) results[0]) == 0 && Boolean.TRUE.equals(results[1]))
			callback.onSuccess(trace);
	}
}
