/*
 * Opens WagesActivity for the tapped row of a payoff's nested wages list, passing its wages_id.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class WagesItemClickListener implements AdapterView.OnItemClickListener {

    final WagesItemAdapter adapter;

    WagesItemClickListener(WagesItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
        // Each row map must carry an Integer wages_id; it is compared unboxed below.
        Integer wagesId = (Integer) map.get("wages_id");
        // the header row carries wages_id 0
        if (wagesId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("wages_id", wagesId);
            // This opens the same screen as AgentItemClickListener, but with wages_id instead of
            // agent_id and the date range.
            adapter.activity.launchActivity(WagesActivity.class, false, bundle,
                    LayoutIds.activity_wages);
        }
    }
}
