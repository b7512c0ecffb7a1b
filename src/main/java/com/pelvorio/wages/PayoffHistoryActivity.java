/*
 * Shows the stored payoffs as a list, ordered by pay start time descending and then by pay id
 * descending. Each row displays only the period column. The list is filled once, in onCreate.
 * fitListHeight and dpToPx are sizing helpers that treat every row as a fixed height.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.BounceListView;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PayoffHistoryActivity extends BaseActivity
{
	BounceListView listView;
	List           payoffs = new ArrayList();
	
	
	@Override
	protected String getLeftButtonText() {
		return "< 返回";
	}
	
	@Override
	protected String getRightButtonText() {
		return null;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_payoff_history);
		listView = (BounceListView)findViewById(ViewIds.listView1);
    	loadPayoffs();
	}
	
	
	/**
	 * Projects pay_id and period with no filter and passes PeriodFormatter as the column
	 * formatter. Rows bind only the period key, to ViewIds.period.
	 */
	void loadPayoffs() {
		List rows =
			AgentAccount.instance.payoffs.project(new String[] { "pay_id", "period" },
				                       null,
				                       new PeriodFormatter(this),
				                       "pay_start_time desc,pay_id desc");
		
		listView.setAdapter(
			new WagesItemAdapter(
				this,
				this,
				rows,
				LayoutIds.row_payoff,
				new String[] { "period" },
				new int[] { ViewIds.period }));
	}
	

	/**
	 * Uses scaledDensity, so the result follows the user's font scale as well as the screen
	 * density. For example, 40 dp at a scale of 2.0 gives 80 px, and any fraction is truncated by
	 * the int cast.
	 */
	public int dpToPx(int dp) {
		float scale = getResources().getDisplayMetrics().scaledDensity;
		int   pixels = (int)(dp * scale);
		return pixels;
	}
	
	// Each row counts as 40 scaled pixels; the measured size is not used.
	void fitListHeight(ListView view) {
		ListAdapter adapter = view.getAdapter();
		
		if(adapter==null)
			return;
		
		int totalHeight=0;
		
		for(int i=0,count=adapter.getCount();i<count;i++) {
			View item = adapter.getView(i,null,view);
			item.measure(0,0);
			totalHeight+=dpToPx(40);
		}
		
		ViewGroup.LayoutParams params=view.getLayoutParams();
		// Dividers sit only between rows, which is why the count is reduced by one. For example, 3
		// rows at a scale of 2.0 with a 1 px divider give 3*80 + 2*1 = 242.
		params.height=totalHeight+(view.getDividerHeight()*(adapter.getCount()-1));
		view.setLayoutParams(params);
	}
}
