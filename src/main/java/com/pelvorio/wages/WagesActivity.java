/*
 * Lists the orders behind an employee's wages, either for one saved wage record or for an employee
 * over a date range, with base, commission and total figures above the list. onCreate reads the
 * extras to choose the mode. refreshView then fills the texts and rebuilds the list adapter; it
 * runs again on any message and whenever a launched screen returns RESULT_OK. Rows come from
 * queryOrders for a record or from buildOrderRows for a range, and a column-title row is always
 * put first.
 */
package com.pelvorio.wages;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.app.util.StringUtils;
import com.pelvorio.commission.AppRole;
import com.pelvorio.commission.WagesLinkCheck;
import com.pelvorio.commission.WagesPeriod;
import com.pelvorio.commission2.Agent;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.OrderItem;
import com.pelvorio.commission2.Wages;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WagesActivity extends BaseActivity{
	ListView listView;
	TextView baseText, commissionText, totalText;	
	/**
	 * The ids stay 0 when their extra is absent. refreshView treats only values above 0 as set,
	 * and a wages id takes precedence over an agent id.
	 */
	int wagesId = 0;
	int agentId = 0;
	/**
	 * Bounds of the range shown in agent mode, parsed in onCreate from the from and to extras;
	 * both stay null in wages mode.
	 */
	Date fromDate=null, toDate=null;
	@Override
	protected void onMessage(String message){
		// Any message is taken as a sign that the data may have changed, so the screen is rebuilt
		// whatever the text says.
		refreshView();
	}
	@Override
	protected String getRightButtonText() {
		WagesLinkCheck w=(WagesLinkCheck)AgentAccount.instance.wagess.findAs(this.wagesId, WagesLinkCheck.class);
		// The delete label is returned only when the record can be viewed as a WagesLinkCheck and
		// its payoff has not expired; otherwise the label is empty.
		if (w!=null && !w.isPayoffExpired()) return "删除";
		return "";
	}
	@Override
	protected void onReady() {
		// Asks whether to delete this wage entry of the employee, with yes and no as the choices;
		// the answer goes to WagesComingSoonCallback.
		showChoiceDialog("您确定要删除该员工这笔工资吗？", new String[]{"是","否"},new WagesComingSoonCallback(this));
	}
	void refreshView(){
		List data;
		String subTitle;
		if (this.wagesId>0) { // go to wages view mode...
			Wages w = (Wages)AgentAccount.instance.wagess.find(this.wagesId);
			// A record missing from the cache leaves the previous list and texts in place.
			if (w==null) return;
			data = this.queryOrders(w);
			subTitle = String.format(getString(StringIds.format_2_period),
					DateUtils.format(w.payoff.get().getPayStartTime(), "yyyy-MM-dd"), 
					DateUtils.format(w.payoff.get().getPayUpToTime(), "yyyy-MM-dd"));
			// Amounts are rounded to whole numbers, so 1520.6 shows as "1521".
			baseText.setText(String.format("%.0f", w.getWagesBase())); 
			commissionText.setText(String.format("%.0f", w.getCommission())); 
			totalText.setText(String.format("%.0f", w.getTotal())); 
		} else if (this.agentId>0){ // go to wages order mode...
			WagesPeriod wp = (WagesPeriod)AgentAccount.instance.agents.findAs(this.agentId, WagesPeriod.class);
			subTitle = String.format(getString(StringIds.format_2_period),
					DateUtils.format(fromDate, "yyyy-MM-dd"), 
					DateUtils.format(toDate, "yyyy-MM-dd"));
			// The end bound passed is one day after toDate. Entries 0, 1 and 3 feed the base,
			// commission and total texts, and entry 4 holds the order ids that become rows.
			Object[] summary = wp.summarize(fromDate, DateUtils.addDays(toDate,1));
			baseText.setText(String.format("%.0f", summary[0]));
			commissionText.setText(String.format("%.0f", summary[1]));
			totalText.setText(String.format("%.0f", summary[3]));
			data = this.buildOrderRows((List)summary[4]);
		} else
			return;
		TextView txtSubtitle = (TextView) this.findViewById(ViewIds.sub_title);
		txtSubtitle.setText(subTitle);
		// A header row with the titles date/time, product, sales and commission, and an order_id
		// of 0, is inserted at position 0, so data rows start at position 1.
		Map row = new HashMap();
		row.put("order_id", 0);
		row.put("order_time", "日期／时间");
		row.put("sales_products", "产品");
		row.put("sales_value", "业绩");
		row.put("cms_value", "提成");
		data.add(0,row);
		// A new adapter is built on every refresh; the four from keys map one to one onto the row
		// layout's view ids.
		WagesListAdapter adapter = new WagesListAdapter(this, this, data,LayoutIds.row_paid_order, new String[]{"order_time",
				"sales_products","sales_value","cms_value" }, new int[] {
				ViewIds.order_time,ViewIds.sales_products, ViewIds.sales_value, ViewIds.cms_value });
		listView.setAdapter(adapter);		
	}
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	    super.onActivityResult(requestCode, resultCode, data);
	    switch(requestCode) 
	    { 
	    	// Request 1 and the activity_sales request are handled alike. On RESULT_OK this screen
	    	// passes RESULT_OK on to its own caller and redraws, so both levels show the change.
	    	case 1:
	    	case LayoutIds.activity_sales:
	    		if(resultCode == RESULT_OK)
	    		{
	    			this.setResult(RESULT_OK);
	    			this.refreshView();
	    		}
	    }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		this.setContentView(LayoutIds.activity_wages);
		listView = (ListView) this.findViewById(ViewIds.listView1);
		setTitle(getString(StringIds.paid_wages));
		Bundle bl = this.getIntent().getExtras();
		if (bl!=null) {
			// wages_id takes precedence. agent_id is read only when wages_id is absent, and it
			// then needs the from and to extras as well; their string forms are parsed as dates.
			if (bl.containsKey("wages_id"))
				this.wagesId = bl.getInt("wages_id");
			else if (bl.containsKey("agent_id")) {
				this.agentId = bl.getInt("agent_id");
				this.fromDate = DateUtils.parseString(bl.get("from").toString(), null);
				this.toDate = DateUtils.parseString(bl.get("to").toString(), null);
				// In agent mode the title becomes the agent's nickname, replacing the paid-wages
				// title set above.
				this.setTitle(String.format("%s", ((Agent)AgentAccount.instance.agents.find(this.agentId)).getNickName()));
			}
		}
		baseText = (TextView)this.findViewById(ViewIds.text_base);
		commissionText = (TextView)this.findViewById(ViewIds.text_commission); 
		totalText = (TextView)this.findViewById(ViewIds.text_total);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
        // Runs last, because it needs the mode taken from the extras and writes into listView and
        // all three amount texts.
        this.refreshView();
	}
	/**
	 * Cell resolver for order rows: each known key becomes display text taken from the order, and
	 * any other key becomes empty.
	 */
	Object formatOrderField(CommissionOrder order, String key, Object value) {
		if (key.equals("order_time"))
			value = DateUtils.format(order.getOrderTime(), "MM/dd HH:mm"); 
		else if (key.equals("sales_value")){
			// The sales value is the sum of price times count; for example, items 2 x 15 and 1 x 8
			// give 38.
			double orderValue = 0;
			for (OrderItem detail:order.items)
				orderValue += detail.getBuyPrice() * detail.getBuyCount();
			value = String.format("%.0f", orderValue);
		} else if (key.equals("cms_value")){
			double cmsValue = 0;
			// The commission adds up each item's stored commission value, with no count applied.
			for (OrderItem detail:order.items)
				cmsValue += detail.getCmsValue();
			value = String.format("%.0f", cmsValue);
		} else if (key.equals("sales_products")){
			// Products are joined with " + ", and a count is shown for any count other than 1, as
			// in "Tea + Cake x 3".
			List products = new ArrayList();
			for (OrderItem detail:order.items) {
				if (detail.getBuyCount()==1)
					products.add(detail.getProductName());
				else
					products.add(String.format("%s x %d", detail.getProductName(), detail.getBuyCount()));
			}			
			value = StringUtils.join(" + ", products);
		} else if (!key.equals("order_id")){
			// the order id is passed through unchanged
			value = "";
		}
		return value;
	}
	/**
	 * Projects the commission orders of the wage's agent into the five row keys. It keeps the
	 * orders OrderFilterPredicate accepts for this wage and fills the cells through
	 * RowCellResolver.
	 */
	private List queryOrders(Wages wage) {
		return wage.agent.get().commissionOrders.project(
				new String[]{"order_id","order_time","sales_value","cms_value","sales_products"},
				new OrderFilterPredicate(this, wage),new RowCellResolver(this),"order_time");
	}
	/**
	 * Turns the order ids from the summary into rows by looking each one up in the account-wide
	 * order store and collecting the same five keys through SalaryCellResolver.
	 */
	private List buildOrderRows(List orders){
		List rows = new ArrayList();
		for (Integer o: (List<Integer>)orders){
			CommissionOrder order = (CommissionOrder)AgentAccount.instance.commissionOrders.find(o);
			rows.add(order.collectMap(new String[]{"order_id","order_time","sales_value","cms_value","sales_products"}, new SalaryCellResolver(this)));
		}
		return rows;
	}
	@Override
	protected String getLeftButtonText() {
		String btnText;
		// Masters see a back label that names the staff screen; every other role gets a plain back
		// label.
		if(AgentAccount.instance.role == AppRole.APP_ROLE_MASTER)  // for master
			btnText = String.format("< %s", getString(StringIds.staffs));
		else
			btnText = "< 返回";
		return btnText;
	}
}
