/*
 * Applies the invite reply. A failure shows a long toast; success shows the returned code and
 * switches the button and tip to their invited texts.
 */
package com.pelvorio.wages;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.rpc.ResultCallback;

class InviteResultCallback implements ResultCallback {
	final InviteClickListener parent;
	private final TextView codeView;
	private final Button button;
	private final TextView tipView;

	InviteResultCallback(InviteClickListener parent, TextView codeView,
			Button button, TextView tipView) {
		this.parent = parent;
		this.codeView = codeView;
		this.button = button;
		this.tipView = tipView;
	}

	@Override
	public void onResult(boolean isOK, Object[] results) {
		if (!isOK) {
			Toast.makeText(parent.activity, StringIds.invite_staff_failed,
					Toast.LENGTH_LONG).show();
		} else {
			// results[1] holds the code, and toString accepts any type. The view is now non-empty,
			// so the next click offers to cancel.
			this.codeView.setText(results[1].toString());
			this.button.setText(StringIds.cancel_invite);
			this.tipView.setText(StringIds.invite_code_tip2);
		}
	}
}
