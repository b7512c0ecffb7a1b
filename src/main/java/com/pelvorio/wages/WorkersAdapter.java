/*
 * Adapter for WorkersActivity's day list, where each row holds its own ListView of orders. getView
 * lets SimpleAdapter bind the row. It then takes the orders list from the matching dayList entry,
 * wraps it in a NestedOrderAdapter, sizes the inner ListView through setListViewHeight and
 * attaches a NestedOrderClickListener.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class WorkersAdapter extends SimpleAdapter {

    final WorkersActivity owner;

    WorkersAdapter(WorkersActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {

        super(context, data, resource, from, to);
        this.owner = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);

        @SuppressWarnings("unchecked")
        List<Map<String, ?>> data = (List<Map<String, ?>>) ((Map) this.owner.dayList.get(position)).get("orders");

        ListView listView = (ListView) view.findViewById(ViewIds.listView2);

        // Each order map shows four keys, bound in order to the nick_name, title, info and income
        // views.
        SimpleAdapter adapter = new NestedOrderAdapter(this, this.owner, data, LayoutIds.row_order_with_nick_name,
                new String[]{"agent_nick_name", "amount", "order_time", "income"},
                new int[]{ViewIds.nick_name, ViewIds.title, ViewIds.info, ViewIds.income});
        listView.setAdapter(adapter);

        this.owner.setListViewHeight(listView);

        // The listener is attached only when none is set, so a recycled row view keeps its first
        // NestedOrderClickListener.
        if (listView.getOnItemClickListener() == null) {
            listView.setOnItemClickListener(new NestedOrderClickListener(this));
        }

        return view;
    }

}
