/*
 * A SimpleAdapter with no overrides, so it behaves like its parent. It only keeps a reference to
 * the settlement activity.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class SettlementAdapter extends SimpleAdapter {
    final PrePayoffActivity activity;

    SettlementAdapter(PrePayoffActivity activity, Context context, List<? extends Map<String, ?>> data,
                      int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
