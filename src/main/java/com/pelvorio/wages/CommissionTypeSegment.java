/*
 * Segmented control that switches the product commission between a fixed amount (segment 0) and a
 * percentage of the price (any other segment). On each switch it relabels the value field and
 * converts the number already typed, using the price field. It keeps activity.cmsTypeIndex as the
 * previous mode, so that a conversion happens only when the mode really changes.
 */
package com.pelvorio.wages;

import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvorio.ui.SegmentedControl;

class CommissionTypeSegment extends SegmentedControl {
    final ProductActivity activity;

    CommissionTypeSegment(ProductActivity activity, ViewGroup viewGroup, int selection) {
        super(viewGroup, selection);
        this.activity = activity;
        // Runs once to set the label for the initial selection; activity must already be assigned.
        // If cmsTypeIndex differs from selection at this point, the typed commission is converted
        // too.
        onSegmentSelected(selection);
    }

    @Override
    protected void onSegmentSelected(int position) {
        if (position == 0) {
            activity.cmsValueView.setText(String.format("%s(%s):",
                    activity.getString(StringIds.cms_value),
                    activity.getString(StringIds.$)));
            String price = activity.priceEdit.getText().toString();
            String commission = activity.commissionEdit.getText().toString();
            // switching from percentage to amount: convert the entered value
            if ((activity.cmsTypeIndex != position) && (!commission.isEmpty()) && (!price.isEmpty())) {
                EditText editText = activity.commissionEdit;
                // Percentage to amount: a price of 200 and a commission of 10 give 200 * 10 / 100
                // = 20.0.
                double amount = Double.parseDouble(price) * Double.parseDouble(commission) / 100.0D;
                editText.setText(Double.toString(amount));
            }
        } else {
            // %% writes a literal percent sign into the label.
            activity.cmsValueView.setText(String.format("%s(%%):", new Object[]{activity.getString(StringIds.cms_percent)}));
            String price = activity.priceEdit.getText().toString();
            String commission = activity.commissionEdit.getText().toString();
            // switching from amount to percentage: convert the entered value
            if ((activity.cmsTypeIndex != position) && (!commission.isEmpty()) && (!price.isEmpty())) {
                double priceValue = Double.parseDouble(price);
                // With a zero price the typed value is left as is instead of becoming Infinity or
                // NaN.
                if (priceValue != 0.0D) {
                    EditText editText = activity.commissionEdit;
                    // Amount to percentage: a commission of 20 on a price of 200 gives 20 * 100 /
                    // 200 = 10.0.
                    double percent = Double.parseDouble(commission) * 100.0D / priceValue;
                    editText.setText(Double.toString(percent));
                }
            }
        }
        // Storing the new mode here means that selecting the same segment again converts nothing.
        activity.cmsTypeIndex = position;
    }
}
