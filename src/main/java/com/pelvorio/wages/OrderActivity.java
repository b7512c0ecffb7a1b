/*
 * Edits one commission order as a grid of product cells. onCreate loads an existing order by
 * order_id or creates a new one for agent_id, then fills the grid with this activity as the
 * GridItemProvider and calls refreshList. Tapping a cell goes to changeQuantity, which adds or
 * increments the matching order item, or opens a price dialog when priceEditable is set;
 * refreshList then redraws every cell and the total. When the order's OrderTotals view reports
 * locked, cell taps, the date picker, the edit toggle and the save button are disabled or hidden.
 */
package com.pelvorio.wages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.OrderTotals;
import com.pelvorio.commission2.Agent;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.OrderItem;
import com.pelvorio.commission2.Product;
import com.pelvorio.ui.GridItemProvider;
import com.pelvorio.ui.GridViewLayout;
import com.pelvorio.wages.control.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity 
implements GridItemProvider {

	TextView dateView;
	TextView adjustView;
	/**
	 * Products shown in the grid; set by onCreate and again by each refreshList before the grid is
	 * laid out.
	 */
	List products;
	List cartItems = new ArrayList();
	String backLabel;
	CommissionOrder order;
	int orderId = 0;
	int agentId;
	Button saveButton;
	boolean priceEditable = false;
	
	@Override
	public int getCount(GridViewLayout grid) {
		return products.size();
	}

	/**
	 * Every cell layout created by getView is appended here, and refreshList restyles each one.
	 */
	List itemViews = new ArrayList();
	
	@Override
	public View getView(GridViewLayout grid, int position) {

		LayoutInflater inflater  = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.order_item, null, false); 
		ViewGroup rl = (ViewGroup)layout.getChildAt(0);
		Product item = (Product)products.get(position);
		OrderTotals agg = order.wrap(OrderTotals.class);
		if (agg.isLocked())
			rl.setClickable(false);
		else
			rl.setOnClickListener(new OrderGroupClickListener(this, rl));
		// The product id is stored as the cell's tag; changeQuantity and refreshList use it to
		// find the product and the order item with that product_id.
		rl.setTag(item.productId.getValue());
		TextView labelText = (TextView)rl.findViewById(R.id.title);
		labelText.setText(item.getName());
		this.itemViews.add(layout);
		return layout;
	}

	void changeQuantity(ViewGroup rl) {
		
		OrderTotals agg = order.wrap(OrderTotals.class);
		if (agg.isLocked())
			return;
		
		// Looks the product up in the full product list, so a tag with no matching product is
		// ignored.
		Product item = (Product)AgentAccount.instance.products.find(rl.getTag());
		if (item == null)
			return;
		
		OrderItem oi = (OrderItem)order.items.find(new Object[] 
				{"product_id", rl.getTag()});
		// First tap creates the item with count 1 at the next position (size + 1) and its
		// commission for one unit; e.g. price 200 with calc type 2 and value 5 gives 200 * 5 / 100
		// = 10, while any other type stores the value 5 as is.
		if (oi == null) {
			double commission = item.getCmsValue();
			// Calculation type 2 means the commission value is a percentage of the price.
			if (item.getCmsCalcType() == 2) {
				commission = (item.getCmsValue() * item.getPrice()) / 100;
			}
			order.items.create(order.items.size() + 1, rl.getTag(), 
					item.getName(), item.getPrice(), 
					item.getCmsCalcType(), item.getCmsValue(), item.getPrice(), 1, commission);
		}
		else if (this.priceEditable) {
			LayoutInflater inflater = LayoutInflater.from(this);
		    View popupview = inflater.inflate(R.layout.dlg_modify_price, null); 
		    AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    builder.setCancelable(false);
		    builder.setView(popupview);
		    AlertDialog ad = builder.show();
		    EditText priceInput = (EditText)popupview.findViewById(R.id.edt_sales_amount);
		    EditText commissionInput = (EditText)popupview.findViewById(R.id.edt_cmms_amount);
		    // Shows the line total, e.g. buy price 150 at count 2 as 300, rounded to whole units.
		    priceInput.setText(String.format("%.0f", oi.getBuyPrice() * oi.getBuyCount()));
		    // cms_value is already the line total.
		    commissionInput.setText(String.format("%.0f", oi.getCmsValue()));
		    // The item is kept on the dialog view as its tag; OrderPriceDialogListener receives
		    // that view, both inputs and the dialog.
		    popupview.setTag(oi);
		    popupview.findViewById(R.id.btn_ok).setOnClickListener(new OrderPriceDialogListener(this, popupview, priceInput, commissionInput, ad));
		    popupview.findViewById(R.id.btn_cancel).setOnClickListener(new OrderDismissListener(this, ad));
		}
		else {
			// Later taps add one unit and add one unit's commission to the stored line total,
			// using the product's current price; e.g. price 200, type 2, value 5 moves count 2 to
			// 3 and commission 20 to 30.
			oi.setBuyCount(oi.getBuyCount() + 1);
			double unitCommission = item.getCmsValue();
			if (item.getCmsCalcType() == 2) { 
				unitCommission = (item.getCmsValue() * item.getPrice()) / 100;
			}
			oi.setCmsValue(oi.getCmsValue() + unitCommission);
		}
		this.refreshList();
	}
	
	/**
	 * Any message, whatever its name, just redraws the grid and total.
	 */
	@Override
	protected void onMessage(String msgName) {
		this.refreshList();
	}
	
	@Override
	protected String getLeftButtonText() {
		return order != null ? backLabel : null;
	}

	@Override
	protected String getRightButtonText() {
		// A locked order gets an empty right button text; otherwise the button offers clearing,
		// which onReady confirms through confirmClear.
		OrderTotals agg = order.wrap(OrderTotals.class);
		return agg.isLocked() ? "" : "清空";
	}

	@Override
	protected void onReady() {
		confirmClear();
	}

	@Override
    protected boolean allowBackPress()
    {	
		// Uncommitted changes are dropped before leaving.
		AgentAccount.instance.rollback();
		return true;
    }
	
	void saveOrder() {
		// Disables the save button before dispatching the account's changes to OrderSaveCallback;
		// nothing here enables it again.
		saveButton.setEnabled(false);
		// An order with no items is removed when it is saved.
		if (order.items.size() == 0)
			order.remove();
		AgentAccount.instance.dispatch(new OrderSaveCallback(this));
	}
	
	void refreshList() {
		OrderTotals agg = order.wrap(OrderTotals.class);
		adjustView.setVisibility(agg.isLocked() ? View.INVISIBLE : View.VISIBLE);
		dateView.setClickable(!agg.isLocked());
		if (agg.isLocked())
			dateView.setTextColor(0xff000000);
		saveButton.setVisibility(agg.isLocked() ? View.INVISIBLE : View.VISIBLE);
		Map filter = new HashMap();
		// New orders (orderId 0) only offer products with product_status 1; existing orders list
		// every product.
		if (this.orderId == 0)
			filter.put("product_status", 1);
		products = AgentAccount.instance.products.findSortedBy(filter, "product_name");
		((GridViewLayout)this.findViewById(R.id.al_views)).
        layoutChildren(this);
		ViewGroup layout;
		Iterator iter = itemViews.iterator();
		while (iter.hasNext()) {
			layout = (ViewGroup)iter.next();
			TextView labelTitle = (TextView)layout.findViewById(R.id.title);
			TextView labelAmount = (TextView)layout.findViewById(R.id.amount);
			TextView labelCount = (TextView)layout.findViewById(R.id.count);
			ViewGroup rl = (ViewGroup)layout.getChildAt(0);			
			OrderItem item = (OrderItem)order.items.find(new Object[] 
			        {"product_id", rl.getTag()});
			// Cells with an order item show the line amount (buy price times count) and the count,
			// e.g. "x3"; cells without one hide both and centre a larger title.
			if (item != null) {
				labelAmount.setText(String.format("%s:%.0f",
								this.getString(R.string.amount_label),
								item.getBuyPrice() * item.getBuyCount()));
				labelCount.setText(String.format("x%d", item.getBuyCount()));
				this.styleLabel(labelTitle, 0, 100, 100, 100);
				labelAmount.setVisibility(View.VISIBLE);
				labelCount.setVisibility(View.VISIBLE);
				labelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
				labelTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			else {
				// In price-edit mode, products not in the order are made invisible, leaving only
				// ordered items to tap.
				layout.setVisibility(this.priceEditable ? View.INVISIBLE : View.VISIBLE);
				this.styleLabel(labelTitle, 0, 0, 80, 80);
				labelAmount.setVisibility(View.GONE);
				labelCount.setVisibility(View.GONE);
				labelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				labelTitle.setGravity(Gravity.CENTER);
			}
			View itemLayout = layout.findViewById(R.id.item_layout);
			boolean readOnly = order.wrap(OrderTotals.class).isLocked();
			// Only an unlocked order's selected cells get the checked background and white text;
			// locked or unselected cells stay plain with black text.
			itemLayout.setBackgroundResource(readOnly || item == null 
					? R.drawable.background_button : R.drawable.background_button_checked_item);
			labelAmount.setTextColor(readOnly || item == null ? 0xff000000 : 0xffffffff);
			labelCount.setTextColor(readOnly || item == null ? 0xff000000 : 0xffffffff);
			labelTitle.setTextColor(readOnly || item == null ? 0xff000000 : 0xffffffff);
		}
		// The title total sums product price times count for every item, which can differ from the
		// buy-price amounts on the cells; e.g. product price 100 at count 3 adds 300.
		double subtotal = 0;
        Iterator itemIter = order.items.iterator();
		while (itemIter.hasNext()) {
			OrderItem orderItem = (OrderItem)itemIter.next();
			subtotal += orderItem.getProductPrice() * 
					orderItem.getBuyCount();
		}
		this.setTitle(String.format("%s: %.0f", this.getString(R.string.amount_label), subtotal));
	}

	private void styleLabel(TextView label, int padding, int height, int minWidth, int textWidth) {
	}

	void confirmClear() {
		// Asks for confirmation before clearing; OrderChangeCallback handles the yes/no choice.
		this.showChoiceDialog("确定要清空所有选择项目吗？", new String[] {
        						"是",
								"否"
								}, new OrderChangeCallback(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the date picker is handled, and only when the chosen day
		// differs from the current order date; the same day leaves the order untouched.
		if (requestCode == R.layout.activity_select_date && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            String selectedDate = extras.getString("selectedDate");
            if (!DateUtils.format(order.getOrderTime(), "yyyy-MM-dd").equalsIgnoreCase(selectedDate)) {
                dateView.setText(selectedDate);
                
                // If the picked day equals the day returned by order.getInsertTime(), that full value is
                // kept instead of midnight from parsing.
                if (DateUtils.format(order.getInsertTime(), 
                		"yyyy-MM-dd").equalsIgnoreCase(selectedDate)) {
                    order.setOrderTime(order.getInsertTime());
                }
                else {
                	order.setOrderTime(DateUtils.parse(selectedDate));
                }
    			refreshList();
            }
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order);
        dateView = (TextView)this.findViewById(R.id.date);
        dateView.setOnClickListener(new OrderDateClickListener(this));
        adjustView = (TextView)this.findViewById(R.id.adjust);
        adjustView.setOnClickListener(new OrderEditToggleListener(this));
    	backLabel = "< " + this.getString(R.string.btn_back);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
        	if (extras.containsKey("order_id"))
        		orderId = extras.getInt("order_id");
        	if (extras.containsKey("agent_id"))
        		agentId = extras.getInt("agent_id");
        	
        	// An existing order's back label names its agent; a new order is created for agent_id
        	// and may take its back label from the "backup" extra.
        	if (orderId > 0) {
	    		order = (CommissionOrder)AgentAccount.instance.commissionOrders.find(orderId);
	    		backLabel = "< " + order.agent.get().getNickName();
        	}
        	else {
        		if (agentId <= 0)
	        		return;
	    		Agent agent = ((Agent)AgentAccount.instance.agents.find(agentId));
	    		order = AgentAccount.instance.commissionOrders.create(
	    				null, agentId, agent.getNickName(), new Date(), new Date());
	    		if (extras.containsKey("backup"))
		        	backLabel = extras.getString("backup");
        	}
            Date dt = order.getOrderTime();
            // A missing order time falls back to order.getInsertTime() for display.
            if (dt == null)
            	dt = order.getInsertTime();
	        dateView.setText(DateUtils.format(dt, "yyyy-MM-dd"));
        }
		
        Map filter = new HashMap();
		if (this.orderId == 0)
			filter.put("product_status", 1);
		products = AgentAccount.instance.products.findSortedBy(filter, "product_name");
        ((GridViewLayout)this.findViewById(R.id.al_views)).
        	populate(this, 
    					90, 
    					this);
        // The save button is bound before refreshList, which sets its visibility.
        saveButton = (Button)this.findViewById(R.id.save);
        saveButton.setOnClickListener(new OrderSaveClickListener(this));
        refreshList();
	}
}
