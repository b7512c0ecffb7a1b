/*
 * Shows every product as a grid of buttons sorted by product_name, serving as the GridItemProvider
 * for its own GridViewLayout. loadProducts replaces the product list and then repopulates the
 * grid, which calls back getCount and getView. The plus button opens ProductActivity with request
 * code 1, and an OK result reloads the grid. Each button opens its own product through
 * ProductDetailClickListener.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission2.Product;
import com.pelvorio.ui.GridItemProvider;
import com.pelvorio.ui.GridViewLayout;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductsActivity extends BaseActivity
	implements
		GridItemProvider
{
	List productList=new ArrayList();
	/**
	 * Stays null until loadProducts runs. getCount and getView read it, so the grid can only be
	 * populated after it is set.
	 */
	List products=null;
	
	
	@Override
	protected String getLeftButtonText() {
		return "< 员工";
	}
	
	@Override
	protected String getRightButtonText() {
		return "+";
	}
	
	
	@Override
	protected void onReady() {
		launchActivity(
			ProductActivity.class,
			false,
			null,
			1);
	}
	
	
	void loadProducts() {
		products = AgentAccount.instance.products.
			findSortedBy(null, "product_name");
		GridViewLayout layout = (GridViewLayout)findViewById(ViewIds.al_views);
		// populate is called after products is assigned because it asks this provider for the
		// count and the item views.
		layout.populate(this,90,this);
	}
	
	
	@Override
	protected void onActivityResult(
		int      requestCode,
		int      resultCode,
		Intent   data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode){
		// Request code 1 matches the launch in onReady; results for other codes are ignored.
		case 1:
			if(resultCode==RESULT_OK) {
				loadProducts();
			}
			break;
		default:
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_products);
		loadProducts();
	}
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when the base class accepts the menu.
		if(super.onCreateOptionsMenu(menu)) {
			MenuInflater menuInflater = getMenuInflater();
	        menuInflater.inflate(MenuIds.main_master, menu);
	        return true;
		}
		return false;
    }
    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = super.onOptionsItemSelected(item);

		// Every menu item launches this same activity with request code 2, which onActivityResult
		// ignores. The base class result is returned unchanged.
		launchActivity(ProductsActivity.class, false, null, 2);
		return result;
	}


	@Override
	public int getCount(GridViewLayout grid) {
		return products.size();
	}


	@Override
	public View getView(GridViewLayout grid,int position) {
		// A new item view is inflated for each position without reuse. Its first child is the
		// button, and that button's listener holds the product at this position.
		LayoutInflater inflater=(LayoutInflater)getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		ViewGroup layout = (ViewGroup)inflater.inflate(
				LayoutIds.gridview_item,null, false);
		
		Button button = (Button)layout.getChildAt(0);

		Product product = (Product)products.get(position);
		String caption=product.getName();
		
		button.setOnClickListener(new ProductDetailClickListener(this,product));
		button.setText(caption);
		
		return layout;
	}
}
