/*
 * Acts on the cancel-invite choice: yes resets the code, button and tip views to their uninvited
 * texts and finishes InviteActivity; no changes nothing.
 */
package com.pelvorio.wages;

import android.widget.Button;
import android.widget.TextView;

import com.app.base.core.ChoiceCallback;

class InviteDialogCallback implements ChoiceCallback {
	final InviteClickListener parent;
	private final TextView codeView;
	private final Button button;
	private final TextView tipView;

	InviteDialogCallback(InviteClickListener parent, TextView codeView,
			Button button, TextView tipView) {
		this.parent = parent;
		this.codeView = codeView;
		this.button = button;
		this.tipView = tipView;
	}

	@Override
	public void onAccept() {
		// Clearing the code is what makes a later InviteClickListener click request a new invite.
		this.codeView.setText("");
		this.button.setText(StringIds.invite_staff);
		this.tipView.setText(StringIds.invite_code_tip1);
		parent.activity.finish();
	}

	@Override
	public void onReject() {
	}
}
