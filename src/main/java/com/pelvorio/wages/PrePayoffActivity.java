/*
 * Prepares a wage settlement for a chosen date range. The two date fields open a date picker, and
 * each returned date rebuilds the agent list. The list holds a header row, one row per agent and a
 * totals row. loadRows gives the range and a shared running total to AgentColumnFormatter and
 * clears selectedWorkerIds. savePayoff later parses the same two text fields and reads those ids.
 * Saving creates one payoff, adds a wage per selected agent, then dispatches the account with
 * SaveResultCallback.
 */
package com.pelvorio.wages;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.app.util.JsonUtils;
import com.app.util.ValueHolder;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.WagesPeriod;
import com.pelvorio.commission2.Agent;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.commission2.Wages;
import com.pelvorio.ui.BounceListView;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrePayoffActivity extends BaseActivity 
{
	TextView     dateFromView;
	TextView     dateToView;
	BounceListView listView;
	int            selectedPosition=0;
	/**
	 * Holds Integer agent ids that savePayoff turns into wages. Every loadRows clears it, so
	 * changing either date discards earlier selections.
	 */
	List           selectedWorkerIds=new ArrayList();
	
	
	@Override
	protected String getLeftButtonText() {
		return "< 员工";
	}
	
	@Override
	protected String getRightButtonText() {
		return getString(StringIds.history);
	}
	
	
	/**
	 * Opens the payoff history screen, using its layout id as the request code. onActivityResult
	 * does not handle that code.
	 */
	@Override
	protected void onReady() {
		launchActivity(
			PayoffHistoryActivity.class,
			false,
			null,
			LayoutIds.activity_payoff_history);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_prepayoff);

		dateFromView = (TextView)findViewById(ViewIds.date_from);
		dateFromView.setOnClickListener(new StartDateClickListener(this));

		dateToView = (TextView)findViewById(ViewIds.date_to);
		dateToView.setOnClickListener(new EndDateClickListener(this));
		
		listView = (BounceListView)findViewById(ViewIds.listView1);
		listView.setOnItemClickListener(new AgentItemClickListener(this));

		// periodRange supplies the default start and end dates. They are written as text because
		// loadRows and savePayoff parse the fields' text back into dates.
		Date[] range=AgentAccount.instance.periodRange();
		dateFromView.setText(DateUtils.format(range[0],"yyyy-MM-dd"));
		dateToView.setText(DateUtils.format(range[1],"yyyy-MM-dd"));
		
		Button addButton = (Button)findViewById(ViewIds.save);
		addButton.setOnClickListener(new AddSettlementClickListener(this));
		
		refreshList();
	}
	
	
	@Override
	protected void onActivityResult(
			int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only results from the date picker are handled. The picker sends back its title: the
		// start-date title fills the from field, and any other title fills the to field.
		if(requestCode==LayoutIds.activity_select_date &&
		   resultCode  ==RESULT_OK) {
			Bundle  bundle  = data.getExtras();
			String  date    = bundle.getString("selectedDate");
			
			if(bundle.getString("title").equalsIgnoreCase("结算始于")) {
				dateFromView.setText(date);
			}
			else {
				dateToView.setText(date);
			}
			
			// Either date change rebuilds the list, which recomputes the total and clears the
			// selected ids.
			refreshList();
		}
	}
	
	
	/**
	 * The chosen last day is stored as the period's end; the wages cover orders up to the end of
	 * that day.
	 */
	final void savePayoff() {
		Date from = DateUtils.parseWithPattern(
			dateFromView.getText(),
			null);
		
		// last day of the period
		Date to = DateUtils.parseWithPattern(
				dateToView.getText(),
				null);
		
		Date insertTime = new Date();
		
		Payoff payoff = AgentAccount.instance.payoffs.create(
			null,
			insertTime,
			from, 
			to);
		
		for(Iterator i=selectedWorkerIds.iterator();i.hasNext();) {
			Integer worker = (Integer)i.next();
			Agent   agent = (Agent)AgentAccount.instance.agents.find(worker);
			
			// An id whose agent can no longer be found is skipped and gets no wage.
			if(agent==null)
				continue;
			
			WagesPeriod period  = agent.wrap(WagesPeriod.class);
			// The summary is read by position. Index 3 is the wage total, 0 the base, 1 the
			// commission, and 4 a list stored as JSON in the comment. Index 2 is not used here.
			Object[]    summary = period.summarize(from,DateUtils.addDays(to,1));
			
			Wages wage = payoff.wages.create(null,worker,(Double)summary[3]);
			wage.setWagesBase((Double)summary[0]);
			wage.setCommission((Double)summary[1]);
			// A newly created wage starts with a zero addition.
			wage.setAddition(0d);
			
			wage.setComment(JsonUtils.toJsonArray((List)summary[4]).toString());
		}
		
		// Dispatch runs once, after every wage is created, and SaveResultCallback handles the
		// outcome.
		AgentAccount.instance.dispatch(new SaveResultCallback(this));
	}
	
	
	private List loadRows() {
		Date from = DateUtils.parseWithPattern(
			dateFromView.getText(),
			null);
		
		Date to = DateUtils.parseWithPattern(
			dateToView.getText(),
			null);
		
		// The holder is passed to the formatter and read only after the projection. Whatever the
		// formatter has accumulated in it becomes the total shown in the last row.
		ValueHolder newWagesValue = new ValueHolder(0d);
		
		selectedWorkerIds.clear();

		List rows = AgentAccount.instance.agents.project(
			new String[] { "agent_id",
						   "agent_nick_name",
			               "agent_wages_base",
			               "wages_commission",
			               "wages_total",
			               "action" },
			null,
			new AgentColumnFormatter(this, from, to, newWagesValue), 
			"pay_period desc");
		
		// The totals row goes last, with agent_id 0 and empty base and commission cells. Its total
		// is formatted with %.0f, which rounds half up, so 1234.5 shows as 1235.
		Map total = new HashMap();
		total.put("agent_id",0);
		total.put("agent_nick_name","合计");
		total.put("agent_wages_base","");
		total.put("wages_commission","");
		total.put("wages_total", String.format("%.0f",newWagesValue.getValue()));
		total.put("action", "剔除");
		rows.add(total);
		return rows;
	}
	
	
	void refreshList() {
		List rows = loadRows();
		// The header is inserted at index 0 as an ordinary data row, also with agent_id 0. Agent
		// rows therefore start at position 1, and the totals row is the last position.
		Map header = new HashMap();
		header.put("agent_id",0);
		header.put("agent_nick_name","员工");
		header.put("agent_wages_base","底薪/保底");
		header.put("wages_commission","提成");
		header.put("wages_total","应发工资");
		header.put("action","操作");
		rows.add(0,header);
		
		// The five keys map in order to the five views of row_wages_to_pay. agent_id stays in each
		// row map but is not bound to any view.
		listView.setAdapter(
			new SettlementAdapter(
				this, 
				this,
				rows,
				LayoutIds.row_wages_to_pay,
				new String[] { "agent_nick_name",
						       "agent_wages_base",
							   "wages_commission",
							   "wages_total",
							   "action" },
				new int[]	 { ViewIds.worker,
							   ViewIds.base,
							   ViewIds.commission,
							   ViewIds.amount,
							   ViewIds.action }));
	}
}
