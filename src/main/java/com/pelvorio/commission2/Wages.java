/*
 * One wages row keyed by wages_id, linked to a payoff through pay_id and to an agent through
 * agent_id. Base, commission, addition and comment have setters. wages_total has no setter:
 * WagesFactory.create puts it, and getTotal reads it. Addition and comment have no getter here.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.BaseStore;
import com.pelvorio.model.RelationHolder;
import com.pelvorio.model.TargetedEntry;

public class Wages extends BaseStore {
    public RelationHolder wagesId = new RelationHolder(this, "wages_id");
    /**
     * Both links name their target collections "payoffs" and "agents", the same strings
     * AppDatabase uses for those tables.
     */
    public TargetedEntry<Payoff> payoff = new TargetedEntry<Payoff>(this, "pay_id", true, "payoffs");
    public TargetedEntry<Agent> agent = new TargetedEntry<Agent>(this, "agent_id", true, "agents");

    public void setWagesBase(Double v) {
        propagate(v, "wages_base");
    }

    public void setComment(String v) {
        propagate(v, "wages_comment");
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"wages_id"};
    }

    public void setCommission(Double v) {
        propagate(v, "wages_commission");
    }

    @Override
    protected String[] fieldNames() {
        return new String[]{"wages_id", "pay_id", "agent_id", "wages_base", "wages_commission", "wages_addition", "wages_total", "wages_comment"};
    }

    @Override
    public String tableName() {
        return "Wages";
    }

    public void setAddition(Double v) {
        propagate(v, "wages_addition");
    }

    public Double getWagesBase() {
        return getDouble("wages_base");
    }

    public Double getCommission() {
        return getDouble("wages_commission");
    }

    public Double getTotal() {
        return getDouble("wages_total");
    }
}
