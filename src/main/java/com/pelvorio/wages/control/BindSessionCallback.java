/*
 * Wraps a caller's callback for bindLipDevice. A code-0 reply stores the token, space and role
 * from results[1] and saves them to app.dat. The caller's callback, when present, then gets the
 * unchanged reply.
 */
package com.pelvorio.wages.control;

import com.app.util.rpc.ResultCallback;
import com.app.util.rpc.ContextCallback;

import org.json.JSONObject;

class BindSessionCallback implements ResultCallback {
	final AppSession session;
	private final ContextCallback callback;

	BindSessionCallback(AppSession session, ContextCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		if (isOK) {
			if ((Integer) results[0] == 0) {
				JSONObject account = (JSONObject) results[1];
				// Missing keys give an empty token and zero ids through optString and optInt.
				this.session.token = account.optString("token");
				this.session.spaceId = account.optInt("space");
				this.session.roleId = account.optInt("role");
				this.session.saveLocalData();
			}
		}

		if (callback != null) {
			callback.onResult(isOK, results);
		}
	}

}
