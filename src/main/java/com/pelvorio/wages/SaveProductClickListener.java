/*
 * Validates the product form and saves it. It updates the product when activity.productId is
 * positive and creates one otherwise. Both paths then commit, and SaveProductResultCallback closes
 * the screen or reports failure. The three text checks run in order and stop at the first empty
 * field, each with its own message.
 */
package com.pelvorio.wages;

import android.view.View;

import com.pelvorio.commission2.Product;
import com.pelvorio.data.store.Database;

import java.util.Date;

class SaveProductClickListener implements View.OnClickListener {
    final ProductActivity activity;

    SaveProductClickListener(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onClick(View view) {
        String productName = activity.nameEdit.getText().toString();
        if (productName.isEmpty()) {
            activity.showMessageDialog("项目名称不能为空!", null);
            return;
        }
        String productPrice = activity.priceEdit.getText().toString();
        if (productPrice.isEmpty()) {
            activity.showMessageDialog("项目价格不能为空!", null);
            return;
        }
        // Only emptiness is checked; price or commission text that parseDouble cannot read throws
        // NumberFormatException further down.
        String commissionValue = activity.commissionEdit.getText().toString();
        if (commissionValue.isEmpty()) {
            activity.showMessageDialog("提成金额不能为空!", null);
            return;
        }
        // A positive id means the form edits an existing product; zero or a negative id creates a
        // new one.
        if (activity.productId > 0) {
            Product product = (Product) Database.products.find(Integer.valueOf(activity.productId));
            product.setName(productName);
            // The status is stored as the raw segment index.
            product.setStatus(Integer.valueOf(activity.statusSegment.getSelectedIndex()));
            product.setProductPrice(Double.valueOf(Double.parseDouble(productPrice)));
            // The calc type is the segment index plus one, so the amount segment (0) is stored as
            // 1 and the percentage segment as 2.
            product.setCmsCalcType(Integer.valueOf(activity.cmsTypeSegment.getSelectedIndex() + 1));
            product.setCmsValue(Double.valueOf(Double.parseDouble(commissionValue)));
        } else {
            // The new product is stamped with the current date; the argument order must follow
            // what products.create expects.
            Database.products.create(null,
                    Integer.valueOf(activity.statusSegment.getSelectedIndex()),
                    new Date(),
                    productName,
                    Double.valueOf(Double.parseDouble(productPrice)),
                    Integer.valueOf(activity.cmsTypeSegment.getSelectedIndex() + 1),
                    Double.valueOf(Double.parseDouble(commissionValue)));
        }
        Database.commit(new SaveProductResultCallback(this));
    }
}
