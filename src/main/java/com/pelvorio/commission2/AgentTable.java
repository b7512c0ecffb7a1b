/*
 * Creates agent rows by packing typed arguments into a column-name map for the inherited create,
 * and declares agent_id as the key and Agent as the item type.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AgentTable extends EntityCollection<Agent> {

    public AgentTable(Schema schema, String name) {
        super(schema, name);
    }

    /**
     * user_id is not put into the map. Each map key must be spelled exactly as in
     * Agent.fieldNames, or it will not match a column.
     */
    public Agent create(Object agentId, Date agentTime, String agentNo, String agentNickName, Integer agentStatus, Integer agentWagesType, Double agentWagesBase, Integer agentWagesPayPeriod) {
        Map pmap = new HashMap();
        pmap.put("agent_id", agentId);
        pmap.put("agent_time", agentTime);
        pmap.put("agent_no", agentNo);
        pmap.put("agent_nick_name", agentNickName);
        pmap.put("agent_status", agentStatus);
        pmap.put("agent_wages_type", agentWagesType);
        pmap.put("agent_wages_base", agentWagesBase);
        pmap.put("agent_wages_pay_period", agentWagesPayPeriod);
        return (Agent) super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"agent_id"};
    }

    @Override
    public Class itemClass() {
        return Agent.class;
    }
}
