/*
 * Holds one commission order row keyed by order_id, with its own items collection, a link to its
 * agent through agent_id and a link to a wages row through wages_id. Only order_time has a setter.
 * cms_comment and wages_id are set neither here nor by CommissionOrderTable.create.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.BaseStore;
import com.pelvorio.model.RelationHolder;
import com.pelvorio.model.TargetedEntry;

import java.util.Date;

public class CommissionOrder extends BaseStore {
    /**
     * This is an OrderItemTable, which keys items on item_no alone.
     */
    public OrderItemTable items = new OrderItemTable(this, "items");
    public RelationHolder orderId = new RelationHolder(this, "order_id");
    public TargetedEntry<Agent> agent = new TargetedEntry<Agent>(this, "agent_id", true, "agents");
    public TargetedEntry<Wages> wages =  new TargetedEntry<Wages>(this, "wages_id", false, "wagess");

    public void setOrderTime(Date v) {
        propagate(v, "order_time");
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"order_id"};
    }

    @Override
    protected String[] fieldNames() {
        return new String[]{"order_id", "agent_id", "agent_nick_name", "insert_time", "order_time", "cms_comment", "wages_id"};
    }

    @Override
    public String tableName() {
        return "CommissionOrder";
    }

    public Date getInsertTime() {
        return getDate("insert_time");
    }

    public Date getOrderTime() {
        return getDate("order_time");
    }
}
