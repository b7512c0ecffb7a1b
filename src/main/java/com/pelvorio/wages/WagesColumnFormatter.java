/*
 * Supplies the cell values for one payoff's wages rows. Amount, base and commission come from the
 * Wages getters, worker becomes the linked agent's nickname, and any other column keeps the value
 * it had.
 */
package com.pelvorio.wages;

import com.pelvorio.model.Transformer;
import com.pelvorio.commission2.Agent;
import com.pelvorio.commission2.Wages;

class WagesColumnFormatter implements Transformer<Wages> {
    final WagesItemAdapter adapter;

    WagesColumnFormatter(WagesItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object transform(Wages wages, String columnName, Object value) {
        if (columnName.equals("amount")) {
            return wages.getTotal();
        } else if (columnName.equals("base")) {
            return wages.getWagesBase();
        } else if (columnName.equals("commission")) {
            return wages.getCommission();
        } else if (columnName.equals("worker")) {
            // This assumes every wages record has a linked agent, because its nickname is read
            // directly.
            Agent agent = wages.agent.get();
            return agent.getNickName();
        } else {
            return value;
        }
    }
}
