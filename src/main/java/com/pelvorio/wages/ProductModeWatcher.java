package com.pelvorio.wages;

import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvorio.ui.SegmentedControl;

/**
 * Switches the commission input between a fixed amount (index 0) and a percentage of price,
 * converting any value already entered.
 */
class ProductModeWatcher extends SegmentedControl {
    final ProductActivity activity;

    ProductModeWatcher(ProductActivity activity, ViewGroup viewGroup, int selection) {
        super(viewGroup, selection);
        this.activity = activity;
        onSegmentSelected(selection);
    }

    @Override
    protected void onSegmentSelected(int position) {
        if (position == 0) {
            activity.cmsValueView.setText(String.format("%s(%s):",
                    activity.getString(StringIds.cms_value),
                    activity.getString(StringIds.$)));
            String str2 = activity.priceEdit.getText().toString();
            String str3 = activity.commissionEdit.getText().toString();
            // switching from percentage to amount: convert the entered value
            if ((activity.cmsTypeIndex != position) && (!str3.isEmpty()) && (!str2.isEmpty())) {
                EditText editText = activity.commissionEdit;
                // Percent to amount is price times percent divided by 100, so a price of 200 at
                // 15% gives 30.0.
                double d4 = Double.parseDouble(str2) * Double.parseDouble(str3) / 100.0D;
                editText.setText(Double.toString(d4));
            }
        } else {
            activity.cmsValueView.setText(String.format("%s(%%):", new Object[]{activity.getString(StringIds.cms_percent)}));
            String str2 = activity.priceEdit.getText().toString();
            String str3 = activity.commissionEdit.getText().toString();
            // switching from amount to percentage: convert the entered value
            if ((activity.cmsTypeIndex != position) && (!str3.isEmpty()) && (!str2.isEmpty())) {
                double d5 = Double.parseDouble(str2);
                // A price of 0 skips the conversion to avoid dividing by zero, and the entered
                // value is left as is.
                if (d5 != 0.0D) {
                    EditText editText2 = activity.commissionEdit;
                    // Amount to percent is amount times 100 divided by price, so 30 on a price of
                    // 200 gives 15.0.
                    double d6 = Double.parseDouble(str3) * 100.0D / d5;
                    editText2.setText(Double.toString(d6));
                }
            }
        }
        // The new mode is recorded only after conversion, so selecting the same segment again does
        // not convert twice.
        activity.cmsTypeIndex = position;
    }
}
