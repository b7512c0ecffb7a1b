/*
 * Turns each agent row of the settlement table into display text for the start and end dates fixed
 * at construction. While doing so it also writes shared state: the wages_total column adds into
 * the wagesTotal holder and the agent_id column appends to activity.selectedWorkerIds. Because of
 * this, every formatting pass changes that state, not just the text shown.
 */
package com.pelvorio.wages;

import com.app.util.DateUtils;
import com.app.util.ValueHolder;
import com.pelvorio.model.Transformer;
import com.pelvorio.commission.WagesPeriod;
import com.pelvorio.commission2.Agent;

import java.util.Date;

class AgentColumnFormatter implements Transformer<Agent> {
    final PrePayoffActivity activity;

    private final Date startDate;
    private final Date endDate;
    private final ValueHolder wagesTotal;

    AgentColumnFormatter(PrePayoffActivity activity, Date startDate, Date endDate, ValueHolder wagesTotal) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.wagesTotal = wagesTotal;
    }

    @Override
    public Object transform(Agent agent, String columnName, Object value) {
        WagesPeriod wagesPeriod = agent.wrap(WagesPeriod.class);
        if (columnName.equals("wages_commission")) {
            // The range passed to summarize ends one day after endDate; element 1 of the summary
            // is the value shown for this column.
            Object[] summary = wagesPeriod.summarize(startDate, DateUtils.addDays(endDate, 1));
            // %.0f rounds to a whole number, so 1234.6 prints as 1235.
            return String.format("%.0f", (Double) summary[1]);
        }
        else if (columnName.equals("wages_total")) {
            Object[] summary = wagesPeriod.summarize(startDate, DateUtils.addDays(endDate, 1));
            // wagesTotal must already hold a Double; each call adds element 3, so rows of 100.0
            // and 250.5 leave it at 350.5.
            wagesTotal.setValue((Double) wagesTotal.getValue() + (Double) summary[3]);
            return String.format("%.0f", (Double) summary[3]);
        }
        else if (columnName.equals("action")) {
            return "查看明细";
        }
        else if (columnName.equals("agent_id")) {
            // The id is recorded as a side effect and the value is returned unchanged.
            activity.selectedWorkerIds.add((Integer) value);
            return value;
        }
        else if (value instanceof Double) {
            return String.format("%.0f", value);
        }
        else if (value == null) {
            // A null value in any other column is shown as the literal text <null>.
            return "<null>";
        }
        else {
            return value.toString();
        }
    }
}
