/*
 * Creates payoff rows from an id and three timestamps, and declares pay_id as the key and Payoff
 * as the item type.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PayoffTable extends EntityCollection<Payoff> {

    public PayoffTable (Schema schema, String name) {
        super(schema, name);
    }

    /**
     * pay_comment is not among the arguments, so the map handed to create has no entry for it.
     */
    public Payoff create(Object payId, Date payTime, Date payStartTime, Date payUpToTime) {
        Map pmap = new HashMap();
        pmap.put("pay_id", payId);
        pmap.put("pay_time", payTime);
        pmap.put("pay_start_time", payStartTime);
        pmap.put("pay_up_to_time", payUpToTime);
        return (Payoff)super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{ "pay_id" };
    }

    @Override
    public Class itemClass() {
        return Payoff.class;
    }
}
