/*
 * Shows agents with agent_status 1 as a grid of buttons sorted by nickname, serving as the
 * GridItemProvider for that grid. Each button's AgentOrderClickListener holds its agent. When any
 * activity started from here returns RESULT_OK, this screen returns RESULT_OK to its own caller
 * and closes, so a completed choice closes both screens.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission2.Agent;
import com.pelvorio.ui.GridItemProvider;
import com.pelvorio.ui.GridViewLayout;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectWorkerActivity extends BaseActivity
	implements GridItemProvider
{
	List workerList=new ArrayList();
	List workers=null;
	
	
	@Override
	protected String getLeftButtonText() {
		return "< 流水账";
	}
	
	@Override
	protected String getRightButtonText() {
		return "";
	}
	
	
	@Override
	protected void onActivityResult(
		int    requestCode,
		int    resultCode,
		Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The request code is not checked, so any OK result also finishes this screen.
		if(resultCode==RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_select_sales);
		loadWorkers();
	}
	
	
	void loadWorkers() {
		setupTitleBar();
		setTitle("选择员工");
		Map filter=new HashMap();
		filter.put("agent_status",1);
		workers = AgentAccount.instance.agents.findSortedBy(
				filter, "agent_nick_name");
		GridViewLayout layout=(GridViewLayout)findViewById(ViewIds.al_views);
		int vsize=90;
		layout.populate(this,vsize,this);
	}


	@Override
	public int getCount(GridViewLayout grid) {
		// Covers calls made before loadWorkers has set the list, reporting zero items and logging
		// an error.
		if(workers==null){
			Log.e("model","not ready.");
			return 0;
		}
		return workers.size();
	}


	/**
	 * index is a position in workers. A fresh item view is inflated each time, and its first child
	 * is the button.
	 */
	@Override
	public View getView(GridViewLayout grid,int index) {
		LayoutInflater li=(LayoutInflater)getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		ViewGroup layout=(ViewGroup)li.inflate(
				LayoutIds.gridview_item,null, false);
		
		Button button = (Button)layout.getChildAt(0);
		
		Agent worker=(Agent)workers.get(index);
		String caption=worker.getNickName();
		
		button.setOnClickListener(new AgentOrderClickListener(this,worker));
		button.setText(caption);
		return layout;
	}
}
