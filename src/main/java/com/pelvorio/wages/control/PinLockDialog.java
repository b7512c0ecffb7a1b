/*
 * PIN dialog for BaseActivity. When it finishes, it frees the activity's dialog slot and routes
 * the outcome. A cancel calls onResult(null). Creating, updating or clearing a PIN saves it
 * through AgentAccount, with null for a clear. Any other mode, such as the lock, reports the
 * entered PIN through onSuccess.
 */
package com.pelvorio.wages.control;

import com.app.util.StringCallback;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.PinDialog;
import com.pelvorio.ui.PinMode;

class PinLockDialog extends PinDialog {
	final BaseActivity activity;
	private final StringCallback callback;

	PinLockDialog(BaseActivity activity, StringCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected void onResult(PinMode mode, boolean isOk, String pin) {
		// Cleared first, so showLockScreen can open a new dialog even if a callback below fails.
		activity.lockDialog = null;

		if (!isOk) {
			if (callback != null)
				callback.onResult(null);
		} else if (mode == PinMode.CT_CLEAR_PIN
				|| mode == PinMode.CT_CREATE_PIN
				|| mode == PinMode.CT_UPDATE_PIN) {
			AgentAccount.instance.savePin(mode == PinMode.CT_CLEAR_PIN ? null
							: pin,
					new PinOperationCallback(this, mode));

		} else if (callback != null) {
			callback.onSuccess(pin);
		}
	}
}
