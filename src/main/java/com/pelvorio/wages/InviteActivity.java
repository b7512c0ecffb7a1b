/*
 * Invite screen: reads agent_id from the launching intent and wires the copy button to
 * InviteClickListener, which receives the invite-code label, the button itself and the tip label.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pelvorio.wages.control.BaseActivity;

public class InviteActivity extends BaseActivity {

	boolean busy = false;
	boolean copied = false;
	int agentId = 0;
	
	@Override
	protected String getLeftButtonText() {
		return " < 员工信息";
	}

	@Override
	protected String getRightButtonText() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_invite_staff);
		
		Bundle extras = this.getIntent().getExtras();
		// Without extras agentId stays 0; Bundle.getInt also gives 0 when the key is absent.
		if (extras != null) {
			this.agentId = extras.getInt("agent_id");
		}
		
		TextView labelInviteLink = (TextView)this.findViewById(R.id.labelInviteCode);
		TextView labelTip = (TextView)this.findViewById(R.id.labelTip);
		Button btnCopy = (Button)this.findViewById(R.id.button2);
		btnCopy.setOnClickListener(new InviteClickListener(this, labelInviteLink, btnCopy, labelTip));
	}
}
