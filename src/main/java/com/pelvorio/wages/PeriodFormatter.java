/*
 * Formats payoff history rows. The period column becomes the pay start and pay-up-to times joined
 * as "start ~ end", each as yyyy-MM-dd, and every other column passes through unchanged.
 */
package com.pelvorio.wages;

import com.app.util.DateUtils;
import com.pelvorio.model.Transformer;
import com.pelvorio.commission2.Payoff;

class PeriodFormatter implements Transformer<Payoff> {
    final PayoffHistoryActivity activity;

    PeriodFormatter(PayoffHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object transform(Payoff model, String columnName, Object value) {
        // The column name is matched ignoring case, so Period or PERIOD also get the range text.
        if (columnName.equalsIgnoreCase("period")) {
            return String.format("%s ~ %s",
                    DateUtils.format(model.getPayStartTime(), "yyyy-MM-dd"),
                    DateUtils.format(model.getPayUpToTime(), "yyyy-MM-dd"));
        }else {
            return value;
        }
    }
}
