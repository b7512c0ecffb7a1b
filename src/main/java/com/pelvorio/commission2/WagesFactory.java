/*
 * The wages collection held by each Payoff. It creates wages rows keyed by wages_id from an id, an
 * agent id and a total.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.HashMap;
import java.util.Map;

public class WagesFactory extends EntityCollection<Wages> {

    public WagesFactory(Schema schema, String name) {
        super(schema, name);
    }

    /**
     * pay_id is not put into the map; base, commission and addition are left for the Wages setters
     * to fill.
     */
    public Wages create(Object wagesId, Object agentId, Double wagesTotal) {
        Map pmap = new HashMap();
        pmap.put("wages_id", wagesId);
        pmap.put("agent_id", agentId);
        pmap.put("wages_total", wagesTotal);
        return (Wages) super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"wages_id"};
    }

    @Override
    public Class itemClass() {
        return Wages.class;
    }
}
