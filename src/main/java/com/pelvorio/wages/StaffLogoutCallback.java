package com.pelvorio.wages;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

/**
 * Reports a logout attempt to the orders screen.
 */
class StaffLogoutCallback implements ContextCallback {
	final StaffLogoutConfirm confirm;

	StaffLogoutCallback(StaffLogoutConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public Context getContext() {
		return confirm.owner;
	}

	@Override
	public void onResult(boolean result, Object[] args) {
		// A failed call and a call without results both show the network error.
		if (result && args != null) {
			// Code 0 means the logout succeeded and the app exits; any other code shows the message
			// in args[1].
			if (((Integer) args[0]).intValue() == 0)
				confirm.owner.exitApp();
			else
				confirm.owner.showMessageDialog((String) args[1], null);
		} else {
			confirm.owner.showMessageDialog("网络访问故障", null);
		}
	}
}
