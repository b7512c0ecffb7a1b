/*
 * Shows one staff member's records in two modes: with viewMode 0 a list of commission orders with
 * summed amount and income, otherwise a wages table, newest pay period first, under a header row.
 * loadRecords builds the list for agentId and runs again on any message and on a successful return
 * from a child screen. Workers always see the first agent in the account and cannot add orders;
 * other roles read agent_id from the intent. The options menu, opened by onReady, is rebuilt on
 * each preparation from the role, the PIN state and the agent's wages lock state.
 */
package com.pelvorio.wages;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base.core.DialogHelper;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;
import com.pelvorio.commission.WagesPeriod;
import com.pelvorio.commission2.Agent;
import com.pelvorio.ui.PinMode;
import com.pelvorio.wages.control.BaseActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrdersActivity extends BaseActivity {

	ListView listView;
	List records;
	int agentId = 0;
	TextView scoreText, incomeText;
	int viewMode = 0;
	
	/**
	 * Projects the agent's wages onto these five fields, formatted by OrderValueFormatter and
	 * ordered newest pay period first.
	 */
	private List queryWages(Agent agent) {
		String[] refFields = new String[]{"wages_id", "pay_period", "wages_base", "wages_commission", "wages_total"};
		return agent.wages.project(refFields, 
				null,
				new OrderValueFormatter(this), "pay_period desc");
	}
	
	@Override
	protected void onMessage(String jsonMsg) {
		this.loadRecords();
	}
	
	@Override
	protected String getLeftButtonText() {
		// Only the master role gets a back label to the staff list; other roles get an empty one.
		return AgentAccount.instance.role == AppRole.APP_ROLE_MASTER ?
				String.format("< %s", getString(R.string.staffs)) : "";
	}

	@Override
	protected String getRightButtonText() {
		return ". . .";
	}

	@Override
	protected void onReady() {
		this.openOptionsMenu();
	}

	void loadRecords() {
		Agent agent = (Agent)AgentAccount.instance.agents.find(agentId);
		// An unknown agentId leaves the title and list unchanged.
		if (agent == null)
			return;
		this.setTitle(agent.getNickName());
		if (viewMode == 0) {
		records = AgentAccount.instance.loadOrders(getString(R.string.money_flag), agent.commissionOrders);
		double totalScore = 0; 
		double totalIncome = 0;
        Iterator iter = records.iterator();
		while (iter.hasNext()) {
			Map m = (Map)iter.next();
			// Each record must carry Double amount_value and income_value; e.g. orders of 120 and
			// 80 give a total of 200, shown without decimals.
			totalScore += (Double)m.get("amount_value");
			totalIncome += (Double)m.get("income_value");
		}
			scoreText.setText(String.format("%.0f", totalScore));
			incomeText.setText(String.format("%.0f", totalIncome));
		StrikeThroughAdapter adapter = new StrikeThroughAdapter(this, 
				this, 
				records, 
				R.layout.row_order, 
				new String[] {"amount", "order_time", "income"},
				new int[] {R.id.title, R.id.info, R.id.income});
		listView.setAdapter(adapter);
		}
		else {
			records = this.queryWages(agent);
			// Header row for the wages table.
			Map m = new HashMap();
			m.put("pay_period", "结算周期");
			m.put("wages_base", "底薪");
			m.put("wages_commission", "提成");
			m.put("wages_total", "合计");
			// The header is added as row 0 so the same adapter renders it as the first row of the
			// table; it has no wages_id.
			records.add(0, m);
			OrdersAdapter adapter = new OrdersAdapter(this, 
					this, 
					records, 
					R.layout.row_wages, 
					new String[] {"pay_period", "wages_base", "wages_commission", "wages_total"},
					new int[] {R.id.period, R.id.base, R.id.commission, R.id.amount});
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 and the activity_sales code (used when editing the staff member) both
		// count; on RESULT_OK this screen also reports RESULT_OK to its caller and reloads.
		if ((requestCode == 1 || 
				requestCode == R.layout.activity_sales) && 
				resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.loadRecords();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_orders);
        listView = (ListView)findViewById(R.id.listView1);
        Button btnAdd = (Button)this.findViewById(R.id.btn_add);
        if (AgentAccount.instance.role != AppRole.APP_ROLE_WORKER) {
	        Bundle extras = this.getIntent().getExtras();
	        if (extras != null) {
				agentId = extras.getInt("agent_id");
	        }
        }
        else {
        	// Workers take the first agent in the account list and get no add button.
        	Agent assistant = (Agent)AgentAccount.instance.agents.getAt(0);
        	agentId = (Integer)assistant.agentId.getValue();
        	btnAdd.setVisibility(View.GONE);
        }
		btnAdd.setOnClickListener(new OrdersAddClickListener(this));
        scoreText = (TextView)this.findViewById(R.id.text_score);
        incomeText = (TextView)this.findViewById(R.id.text_income);
		listView.setOnItemClickListener(new OrdersItemClickListener(this));
		new OrdersSegment(this, (ViewGroup)this.findViewById(R.id.seg_period), 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = super.onOptionsItemSelected(item);
		int id = item.getItemId();
		Bundle args = new Bundle();
		// Each action receives the current agentId in args, though only the staff edit and invite
		// screens use it.
		args.putInt("agent_id", agentId);
		if (id == R.id.action_create_password) {
			this.showLockScreen((ViewGroup)this.findViewById(R.id.top),
					PinMode.CT_CREATE_PIN, null);
		} else if (id == R.id.action_update_password) {
			this.showLockScreen((ViewGroup)this.findViewById(R.id.top),
					PinMode.CT_UPDATE_PIN, null);
		} else if (id == R.id.action_clear_password) {
			this.showLockScreen((ViewGroup)this.findViewById(R.id.top),
					PinMode.CT_CLEAR_PIN, null);
		} else if (id == R.id.action_edit_staff) {
			this.launchActivity(WorkerActivity.class, false, 
					args, R.layout.activity_sales);
		} else if (id == R.id.action_invite_staff) {
			this.launchActivity(InviteActivity.class, false, 
					args, R.layout.activity_invite_staff);
		} else if (id == R.id.action_delete) {
			DialogHelper.showChoice(this, "", 
					getString(R.string.confirm_delete_staff), 
					new String[] {getString(R.string.action_delete), 
					getString(R.string.btn_cancel)}, 
					new StaffDeleteConfirm(this));
		} else if (id == R.id.action_logout) {
			DialogHelper.showChoice(this, "", 
					getString(R.string.confirm_logout_staff), 
					new String[] {getString(R.string.action_logout), 
							getString(R.string.btn_cancel)}, 
							new StaffLogoutConfirm(this));
		}
		// The result is super's, whichever branch ran.
		return handled;
	}
	
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		// The menu is cleared first so each preparation rebuilds it from the current state rather
		// than adding to the old items.
		menu.clear();
		if (!super.onPrepareOptionsMenu(menu))
			return false;
		if (AgentAccount.instance.role == AppRole.APP_ROLE_WORKER) {
			// As elsewhere, pinMatches(null) true means no password, so the menu without password
			// actions is used.
			if (AgentAccount.instance.pinMatches(null))
				this.getMenuInflater().inflate(R.menu.menu_staff_main, menu);
			else
				this.getMenuInflater().inflate(R.menu.menu_staff_main_with_password, menu);
		}
		else {
			// For other roles the remove option appears only when the agent's WagesPeriod view
			// exists and isAllUnlocked returns true.
			WagesPeriod wp = (WagesPeriod)AgentAccount.instance.agents.findAs(agentId, WagesPeriod.class);
			if (wp != null && wp.isAllUnlocked())
				this.getMenuInflater().inflate(R.menu.menu_staff_with_remove, menu);
			else
				this.getMenuInflater().inflate(R.menu.menu_staff, menu);
		}
		return true;
	}
}
