/*
 * Builds each row of the payoff history list. Each row has a delete button and a nested list of
 * that payoff's wages. The button carries the pay id as its tag, which DeleteConfirmListener later
 * reads, and it is hidden once the payoff period has expired. The nested list starts with a header
 * row whose wages_id is 0, which WagesItemClickListener skips. WagesColumnFormatter fills the
 * cells of the other rows.
 */
package com.pelvorio.wages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pelvorio.commission.PeriodExpiredCheck;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.data.store.Database;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WagesItemAdapter extends SimpleAdapter {

    final PayoffHistoryActivity activity;

    WagesItemAdapter(PayoffHistoryActivity activity, Context context, List<? extends Map<String, ?>> data,
                     int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row map must carry pay_id; it is read before the view is built.
        Map<String, Integer> data = (Map<String, Integer>) getItem(position);
        Integer payId = data.get("pay_id");
        // super.getView may reuse convertView, so the steps below run again on recycled rows.
        convertView = super.getView(position, convertView, parent);
        View deleteButton = convertView.findViewById(ViewIds.delete);
        // The tag is how the delete listener finds the payoff, so it is reset on every call for
        // recycled views.
        deleteButton.setTag(payId);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        // This assumes every pay_id in the data has a matching payoff, because the result is used
        // without a check.
        Payoff payoff = (Payoff) Database.payoffs.find(payId);
        PeriodExpiredCheck periodExpiredCheck = payoff.wrap(PeriodExpiredCheck.class);
        // INVISIBLE keeps the button's space in the layout, so expired and open rows stay aligned.
        deleteButton.setVisibility(periodExpiredCheck.isExpired() ? View.INVISIBLE : View.VISIBLE);
        List<Map<String, Object>> elements = payoff.wages.project(new String[]{"wages_id", "worker", "base", "commission", "amount"},
                null, new WagesColumnFormatter(this), "agent_id");
        // header row shown above the wages of this payoff
        Map<String, Object> header = new HashMap<String, Object>();
        // wages_id 0 marks this row as the header, so tapping it opens nothing.
        header.put("wages_id", 0);
        header.put("worker", "员工");
        header.put("base", "底薪");
        header.put("commission", "提成");
        header.put("amount", "应发工资");
        elements.add(0, header);
        ListView listView = (ListView) convertView.findViewById(ViewIds.listView2);
        // A new inner adapter is set on every call, so a recycled row always shows the current
        // payoff's wages.
        listView.setAdapter(new SimpleAdapter(activity, elements, LayoutIds.row_wages_of_payoff, new String[]{"worker", "base", "commission", "amount"},
                new int[]{ViewIds.worker, ViewIds.base, ViewIds.commission, ViewIds.amount}));
        // Run after the adapter is set, so the nested list's height fits its rows, header
        // included.
        activity.fitListHeight(listView);
        // The listener is added only once per ListView; a recycled list keeps the one it already
        // has, which refers to this same adapter.
        if (listView.getOnItemClickListener() == null) {
            listView.setOnItemClickListener(new WagesItemClickListener(this));
        }
        return convertView;
    }
}
