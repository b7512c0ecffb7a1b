/*
 * Drives staff invitation from one button, and the code view's text alone picks the branch. With
 * no code shown, it sends request 7 for the activity's agent, and InviteResultCallback fills in
 * the returned code. With a code shown, it asks a yes/no question first; on yes,
 * InviteDialogCallback resets the views and closes the activity.
 */
package com.pelvorio.wages;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.base.core.BaseApplication;
import com.app.base.core.DialogHelper;

class InviteClickListener implements View.OnClickListener {
	final InviteActivity activity;
	private final TextView inviteCodeView;
	private final Button inviteButton;
	private final TextView tipView;

	InviteClickListener(InviteActivity activity, TextView inviteCodeView,
			Button inviteButton, TextView tipView) {
		this.activity = activity;
		this.inviteCodeView = inviteCodeView;
		this.inviteButton = inviteButton;
		this.tipView = tipView;
	}

	@Override
	public void onClick(View v) {
		// An empty code view means no invite is pending, so a new one is requested rather than a
		// cancel being offered.
		if (inviteCodeView.getText().toString().isEmpty()) {
			BaseApplication.currentClient.send(7, activity.agentId, null,
					new InviteResultCallback(this, inviteCodeView, inviteButton,
							tipView));
		} else {
			DialogHelper.showChoice(activity, "", activity
					.getString(StringIds.confirm_cancel_invite), new String[] {
					activity.getString(StringIds.menu_yes),
					activity.getString(StringIds.menu_no) },
					new InviteDialogCallback(this, inviteCodeView, inviteButton,
							tipView));
		}

	}
}
