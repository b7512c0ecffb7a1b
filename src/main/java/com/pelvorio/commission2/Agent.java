/*
 * Holds one agent row: each setter passes its value with a column name to propagate, and each
 * getter reads the same column back. The key and field lists tell the base store which columns
 * exist and which one identifies the row. The row links to a user through user_id and owns
 * collections of wages and commission orders named "wagess" and "commissionOrders", the same names
 * AppDatabase gives its tables.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.BaseStore;
import com.pelvorio.model.RelationHolder;
import com.pelvorio.model.TargetedEntry;

public class Agent extends BaseStore {
    /**
     * Named "wagess", the same spelling AppDatabase uses for its WagesTable.
     */
    public WagesLookup wages = new WagesLookup(this, "wagess");
    public CommissionOrderLookup commissionOrders = new CommissionOrderLookup(this, "commissionOrders");
    public RelationHolder agentId = new RelationHolder(this, "agent_id");
    public TargetedEntry<User> user = new TargetedEntry<User>(this, "user_id",false, "users");

    public void setWagesBase(Double v) {
        propagate(v, "agent_wages_base");
    }

    public void setStatus(Integer v) {
        propagate(v, "agent_status");
    }

    public void setNickName(String v) {
        propagate(v, "agent_nick_name");
    }

    public void setWagesType(Integer v) {
        propagate(v, "agent_wages_type");
    }

    public void setWagesPayPeriod(Integer v) {
        propagate(v, "agent_wages_pay_period");
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"agent_id"};
    }

    @Override
    protected String[] fieldNames() {
        // These column names are the strings the setters, getters and AgentTable.create use.
        // agent_time, agent_no and user_id have no accessor in this class.
        return new String[]{"agent_id", "user_id","agent_time", "agent_no", "agent_nick_name", "agent_status", "agent_wages_type", "agent_wages_base", "agent_wages_pay_period"};
    }

    @Override
    public String tableName() {
        return "Agent";
    }


    public String getNickName() {
        return (String) getValue("agent_nick_name");
    }


    /**
     * The cast throws ClassCastException if the stored value is not an Integer; a null value
     * passes through as null.
     */
    public Integer getStatus() {
        return (Integer) getValue("agent_status");
    }


    public Integer getWagesType() {
        return (Integer) getValue("agent_wages_type");
    }


    public Double getWagesBase() {
        return getDouble("agent_wages_base");
    }


    public Integer getWagesPayPeriod() {
        return (Integer) getValue("agent_wages_pay_period");
    }
}
