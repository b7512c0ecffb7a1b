/*
 * Main master screen with two modes that handleBack swaps: a grid of workers and a cash flow list
 * of orders grouped by day. refreshView shows the container for the current mode and loads its
 * data. It runs on every onStart and after each RESULT_OK from a launched screen other than app
 * info. Each loader keeps its list with a load time and rebuilds when AgentAccount reports that
 * time stale or the day list is still unset. As the GridItemProvider, the activity supplies the
 * grid's count and cells from workerList.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelvorio.commission2.Agent;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.GridItemProvider;
import com.pelvorio.ui.GridViewLayout;
import com.pelvorio.ui.StrikeThroughTextView;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkersActivity extends BaseActivity implements GridItemProvider {
	List cachedItems = new ArrayList();
	List dayList;
	/**
	 * Stays null until loadWorkers first runs; until then getCount reports 0 and logs an error.
	 */
	List workerList = null;
	/**
	 * False shows the worker grid and true shows the cash flow list; handleBack flips it.
	 */
	boolean isCashFlowMode = false; 
	ListView listView = null; 
	View staffContainer = null, cashFlowContainer = null;
	void refreshView() { 
		setupTitleBar();
		cashFlowContainer.setVisibility(isCashFlowMode ? View.VISIBLE : View.GONE);
		staffContainer.setVisibility(isCashFlowMode ? View.GONE : View.VISIBLE);
		// Cash flow mode loads the cash flow list and the other mode the worker grid; the titles and
		// left button text follow the same pairing.
		if	(isCashFlowMode)
			loadCashFlow();
		else // staff mode...
			loadWorkers();
	}
	@Override
	protected String getLeftButtonText() {
		// The label names the mode the button switches to, not the current one.
		return isCashFlowMode ? "员工" : "流水账";
	}
	@Override
	protected String getRightButtonText() {
		return "...";
	}
	@Override
    protected void onReady(){
    	openOptionsMenu();
    }
	/**
	 * Load times checked by AgentAccount.isStale; both are null before the first load.
	 */
	private Date dayListLoadedAt = null;
	private Date workerListLoadedAt = null;
	void loadWorkers(){
		this.setTitle("员工");		
		if (dayList==null || AgentAccount.isStale(workerListLoadedAt)){ // re-initiate
			// Workers are ordered by status and then by nickname. populate receives this activity
			// as provider, so the grid's count and cells come from getCount and getView below.
			workerList = AgentAccount.instance.agents.sortedBy("agent_status,agent_nick_name");
			workerListLoadedAt = new Date();
			GridViewLayout gvAgents=(GridViewLayout)findViewById(ViewIds.al_views);
			gvAgents.populate(this, 90, this);
		}
	}
    void loadCashFlow(){
    	this.setTitle("流水账");
    	if (dayList==null || AgentAccount.isStale(dayListLoadedAt)){ // re-initiate
			// The money sign string is passed to the day grouping. A new adapter is set each time
			// the list is rebuilt; otherwise the old adapter and list stay.
			dayList = AgentAccount.instance.groupOrdersByDay(getString(StringIds.money_flag));
			dayListLoadedAt = new Date();
			listView.setAdapter(new WorkersAdapter(
					this, this, dayList, LayoutIds.row_day_orders, new String[]{"day","score", "commission"},
					new int[]{ViewIds.day, ViewIds.score, ViewIds.commission}));
		}
    }
	@Override
	protected void handleBack() {
		// Does not call the base version: it only switches the mode and redraws, which also swaps
		// the title and the left label.
		isCashFlowMode = !isCashFlowMode;
		refreshView();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	    super.onActivityResult(requestCode, resultCode, data);
	    if (requestCode==LayoutIds.activity_app_info){
	    	// A result code of 88 from the app info screen exits the app; for every other request,
	    	// RESULT_OK redraws the current mode.
	    	if (resultCode==88) exitApp();
	    } else if (resultCode == RESULT_OK){
	    	refreshView();
	    }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Only finds the containers and wires the listeners; data is loaded by refreshView in
		// onStart, which follows onCreate.
		this.setContentView(LayoutIds.activity_saleses);
		cashFlowContainer=findViewById(ViewIds.bill_wrap); 
		staffContainer=findViewById(ViewIds.scrollView1); 
		listView = (ListView) findViewById(ViewIds.listView1);
		listView.setOnItemClickListener(new WorkersItemClickListener(this));
    	findViewById(ViewIds.btn_add).setOnClickListener(new OpenSelectWorkerClickListener(this));
    }
	@Override
	protected void onStart() {
		super.onStart();
		this.refreshView();
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when the base class allows a menu.
		if (!super.onCreateOptionsMenu(menu)) return false;
		MenuInflater inflater=getMenuInflater();
    	inflater.inflate(MenuIds.main_master, menu);
    	return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base handler runs first, and its result is returned whichever item matched.
		boolean rv=super.onOptionsItemSelected(item);
		// Layout ids double as request codes, which onActivityResult compares against
		// activity_app_info.
		if (item.getItemId()==ViewIds.action_add_new_staff) 
			this.launchActivity(WorkerActivity.class, false, null, LayoutIds.activity_sales);
		else if (item.getItemId()==ViewIds.action_pay_wages) 
			this.launchActivity(PrePayoffActivity.class, false, null, LayoutIds.activity_prepayoff);
		else if (item.getItemId()==ViewIds.action_products_setup) 
			this.launchActivity(ProductsActivity.class, false, null, LayoutIds.activity_product);
		else if (item.getItemId()==ViewIds.action_app_info) 
			this.launchActivity(AppInfoActivity.class, false, null, LayoutIds.activity_app_info);
		return rv;
	}
	
	View styleRow(View row, View convertView, ViewGroup parent) {  
		View nickName = row.findViewById(ViewIds.nick_name);
		// Forces the nickname view visible in case a reused row had it hidden.
		if (nickName.getVisibility()==View.GONE)
			nickName.setVisibility(View.VISIBLE);
		// strike through the part before the double space, starting at its first space
		StrikeThroughTextView title = (StrikeThroughTextView) row.findViewById(ViewIds.title);
		String text = title.getText().toString();
		if (text.contains("  ")) {
			String str[] = text.split("  ");
			// For example, "Ann 300  x" gives the part "Ann 300", so the strike starts at index 3
			// with length 4 and covers " 300".
			title.mStartStrike = str[0].indexOf(" ");
			title.mStrikeLength = str[0].length() - title.mStartStrike;
		} else {
			title.mStartStrike = 0;
			// Text without a double space gets an empty range, which clears any range the row
			// carried before.
			title.mStrikeLength = 0;
		}
		StrikeThroughTextView income = (StrikeThroughTextView) row.findViewById(ViewIds.income);
		text = income.getText().toString();
		if (text.contains("  ")) {
			String str[] = text.split("  ");
			income.mStartStrike = str[0].indexOf(" ");
			// Same rule as the title; a part with no single space gives a start of -1.
			income.mStrikeLength = str[0].length() - income.mStartStrike;
		} else {

			income.mStartStrike = 0;
			income.mStrikeLength = 0;
		}
		return row;
	}
	@Override
	public int getCount(GridViewLayout layout) {
		if (workerList==null){
			Log.e("model","not ready.");
			return 0;
		}
		return workerList.size();
	}
    public int dp(int dp){
        // Converts to pixels by the font scaled density and truncates, so 60 at a scale of 1.5
        // gives 90.
        float scale=getResources().getDisplayMetrics().scaledDensity;
        return (int)(dp*scale);
    }
    /**
     * Sets the list height to 60 scaled units per row plus one divider between each pair of rows.
     * For example, 3 rows at scale 2 with 1-pixel dividers give 360 + 2 = 362 pixels.
     */
    void setListViewHeight(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter();
	    // Without an adapter the list height is left unchanged.
	    if (listAdapter != null) {
	        int totalHeight = 0;
	        View listItem = null;
	        for (int i=0; i<listAdapter.getCount(); i++) {
	            listItem = listAdapter.getView(i, null, listView);
	            listItem.measure(0,0); 
	            totalHeight += dp(60); 
	        }
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        params.height = totalHeight + (listView.getDividerHeight()*(listAdapter.getCount()-1));
	        listView.setLayoutParams(params);
	    }
	}
	@Override
	public View getView(GridViewLayout layout, int position) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row with no parent and no view reuse.
        ViewGroup row = (ViewGroup)inflater.inflate(LayoutIds.gridview_item, null, false);
		// The layout's first child must be the Button; it shows the worker's nickname, and its
		// clicks go to ToOrdersClickListener with that worker.
		Button btnAgentName=(Button)row.getChildAt(0);
		Agent agent = (Agent)workerList.get(position);
		String nickname=agent.getNickName();
		btnAgentName.setOnClickListener(new ToOrdersClickListener(this, agent));
		btnAgentName.setText(nickname);
		return row;
	} 	
}
