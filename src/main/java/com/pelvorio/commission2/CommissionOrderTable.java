/*
 * Creates commission order rows from typed arguments and declares order_id as the key and
 * CommissionOrder as the item type.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommissionOrderTable extends EntityCollection<CommissionOrder> {

    public CommissionOrderTable(Schema schema, String name) {
        super(schema, name);
    }

    /**
     * cms_comment and wages_id are not put into the map. agent_nick_name is stored as passed, not
     * read from the agent row, so the caller must supply it.
     */
    public CommissionOrder create(Object orderId, Object agentId, String agentNickName, Date insertTime, Date orderTime) {
        Map pmap = new HashMap();
        pmap.put("order_id", orderId);
        pmap.put("agent_id", agentId);
        pmap.put("agent_nick_name", agentNickName);
        pmap.put("insert_time", insertTime);
        pmap.put("order_time", orderTime);
        return (CommissionOrder) super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"order_id"};
    }

    @Override
    public Class itemClass() {
        return CommissionOrder.class;
    }
}
