/*
 * Edits one product, or creates one when started without extras. With extras, it loads the product
 * by product_id and fills the name, price and commission fields and the two segment controls.
 * Otherwise the commission type segment starts at index 0 and status at 1. productId stays 0 for a
 * new product. A delete label is offered only when productId is positive and ProductUnusedCheck
 * reports the product unused. Saving goes through SaveProductClickListener and deleting through
 * DeleteProductAction, both holding this activity.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.base.core.DialogHelper;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.ProductUnusedCheck;
import com.pelvorio.commission2.Product;
import com.pelvorio.ui.SegmentedControl;
import com.pelvorio.wages.control.BaseActivity;

public class ProductActivity extends BaseActivity
{
	EditText            nameEdit;
	EditText            priceEdit;
	EditText            commissionEdit;
	TextView            cmsValueView;
	SegmentedControl    cmsTypeSegment;
	SegmentedControl    statusSegment;
	/**
	 * 0 marks a new product; otherwise this holds the id read from the product_id extra.
	 */
	int                 productId     =0;
	int                 cmsTypeIndex  =0;
	
	
	@Override
	protected String getLeftButtonText() {
		return "< 返回";
	}
	
	@Override
	protected String getRightButtonText() {
		// A new product, and any product still in use, gets a null right label.
		if(productId>0) {
			ProductUnusedCheck check=(ProductUnusedCheck)AgentAccount.instance.products.
				findAs(Integer.valueOf(productId), ProductUnusedCheck.class);
			if(check.isUnused())
				return "删除";
		}
		return null;
	}
	
	
	@Override
	protected void onReady() {
		// Deletion is confirmed first; DeleteProductAction receives the chosen button.
		DialogHelper.showChoice(
			this,
			"", 
			getString(StringIds.confirm_delete_product),
			new String[] { getString(StringIds.action_delete),getString(StringIds.btn_cancel) },
			new DeleteProductAction(this));
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_product);
        
        Button               saveButton  = (Button)findViewById(ViewIds.button1);
        nameEdit       = (EditText)findViewById(ViewIds.editText1);
        priceEdit      = (EditText)findViewById(ViewIds.editText2);
        commissionEdit = (EditText)findViewById(ViewIds.editText4);
		cmsValueView   = (TextView)findViewById(ViewIds.lbl_cms_value);
		
		int status;
		
        Bundle extras = getIntent().getExtras();
        
		if(extras!=null) {
			// Any extras bundle puts the screen in edit mode. getInt yields 0 when the key is
			// absent.
			productId = extras.getInt("product_id");
			
			Product product = (Product)AgentAccount.
				instance.products.find(Integer.valueOf(productId));
			
			// Stored calculation types count from 1 while segment indexes count from 0, so type 2
			// selects index 1.
			cmsTypeIndex  = product.getCmsCalcType()-1;
			status        = product.getStatus();
			nameEdit      .setText(product.getName());
			priceEdit     .setText(product.getPrice().toString());
			commissionEdit.setText(product.getCmsValue().toString());
		}
		else {
			cmsTypeIndex = 0;
			status = 1;
		}
		
		cmsTypeSegment = new CommissionTypeSegment(
			this,
			(ViewGroup)findViewById(ViewIds.seg_cms_type),
			cmsTypeIndex);
		
		statusSegment = new ProductStatusSegment(
			this,
			(ViewGroup)findViewById(ViewIds.seg_product_status),
			status);
		
		saveButton.setOnClickListener(new SaveProductClickListener(this));
    }
}
