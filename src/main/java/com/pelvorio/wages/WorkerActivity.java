/*
 * Edit screen for one worker; it also creates a new worker when no extras are passed. onCreate
 * fills the name and base wages fields, attaches the save listener and builds the wages type, pay
 * period and sales status segments. With no agent it uses the New segment variants with fixed
 * initial selections; otherwise the segments start from the agent's stored values. The save
 * listener gets the name field so it can read the edited name.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelvorio.commission2.Agent;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.SegmentedControl;
import com.pelvorio.wages.control.BaseActivity;

public class WorkerActivity extends BaseActivity {
	SegmentedControl wagesTypeSegment, payPeriodSegment, salesStatusSegment;
	EditText baseWagesEdit;
	int agentId = 0;
	@Override
	protected String getLeftButtonText() {
		return String.format("< %s", getString(StringIds.staffs));
	}
	@Override
	protected String getRightButtonText() {
		return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_sales);
		Button btnSave = (Button)this.findViewById(ViewIds.button1);
		baseWagesEdit = (EditText)this.findViewById(ViewIds.editBaseWages);
		EditText agentName = (EditText)this.findViewById(ViewIds.editText2);
		Bundle bl = getIntent().getExtras();
		// With extras, the agent must exist. An unknown id shows an invalid-worker message with
		// WorkerFinishCallback and returns before the save button or the segments are set up.
		if (bl!=null) {
			agentId = bl.getInt("agent_id"); 
			Agent agent = (Agent)AgentAccount.instance.agents.find(this.agentId);
			if (agent!=null) {
				agentName.setText(agent.getNickName());
				Double baseWages = agent.getWagesBase();
				// The Double's own text form is shown, so 3000 appears as "3000.0".
				baseWagesEdit.setText(baseWages.toString());
				// The title changes to worker information only when editing an existing agent.
				this.setTitle("员工信息");
			} else {
				this.showMessageDialog("无效员工",new WorkerFinishCallback(this));
				return;
			}
		} else
			baseWagesEdit.setText("0");
		
		btnSave.setOnClickListener(new WorkerSaveClickListener(this,agentName));
		
		// The agent is looked up again because the earlier variable is scoped to the extras
		// branch. agentId stays 0 without extras, which leads to the new-worker segments.
		Agent agent=null;
		
		if (agentId>0) 
			agent = (Agent)AgentAccount.instance.agents.find(this.agentId);
		if (agent==null) {
			// The initial selections 2, 3 and 0 apply only to a new worker.
			wagesTypeSegment = new NewWagesTypeSegment(this, (ViewGroup) findViewById(ViewIds.seg_wages_type), 2);
			payPeriodSegment = new NewPayPeriodSegment(this, (ViewGroup) findViewById(ViewIds.seg_pay_period), 3);
			salesStatusSegment = new NewSalesStatusSegment(this, (ViewGroup) findViewById(ViewIds.seg_sales_status), 0);
		} else {
			wagesTypeSegment = new WagesTypeSegment(this, (ViewGroup) findViewById(ViewIds.seg_wages_type), agent.getWagesType());
			payPeriodSegment = new PayPeriodSegment(this, (ViewGroup) findViewById(ViewIds.seg_pay_period), agent.getWagesPayPeriod());
			// A status of 1 selects segment 0, any other result selects segment 1.
			salesStatusSegment = new SalesStatusSegment(this, (ViewGroup) findViewById(ViewIds.seg_sales_status), agent.getStatus()==1? 0 : 1);
		}
	}
}
