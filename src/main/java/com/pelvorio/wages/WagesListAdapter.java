/*
 * SimpleAdapter for WagesActivity. It keeps a reference to the activity and otherwise binds rows
 * exactly as SimpleAdapter does with the given keys and view ids.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class WagesListAdapter extends SimpleAdapter {

    final WagesActivity owner;

    WagesListAdapter(WagesActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {

        super(context, data, resource, from, to);
        this.owner = activity;
    }

}
