/*
 * Opens WagesActivity for the agent row that was tapped, passing the agent id and the start and
 * end date text currently shown on the settlement screen.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AgentItemClickListener implements AdapterView.OnItemClickListener {
    final PrePayoffActivity activity;

    AgentItemClickListener(PrePayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // Every row map must carry an Integer under agent_id, because it is unboxed here.
        int agentId = (Integer) map.get("agent_id");
        // A row whose agent_id is 0 opens nothing.
        if (agentId != 0) {
            bundle.putInt("agent_id", agentId);
            bundle.putString("from", activity.dateFromView.getText().toString());
            bundle.putString("to", activity.dateToView.getText().toString());
            activity.launchActivity(WagesActivity.class, false, bundle,
                    LayoutIds.activity_wages);
        }
    }

}
