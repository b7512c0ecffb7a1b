/*
 * One payoff row keyed by pay_id, with a pay time, a start time and an up-to time. It holds a
 * wages collection named "wagess" whose create builds Wages rows. It has no setters, and
 * pay_comment is listed as a column but has no getter.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.BaseStore;
import com.pelvorio.model.RelationHolder;

import java.util.Date;

public class Payoff extends BaseStore {
    public WagesFactory wages = new WagesFactory(this, "wagess");
    public RelationHolder payId = new RelationHolder(this, "pay_id");

    @Override
    protected String[] keyFields() {
        return new String[]{"pay_id"};
    }

    @Override
    protected String[] fieldNames() {
        return new String[]{"pay_id", "pay_time", "pay_start_time", "pay_up_to_time", "pay_comment"};
    }

    @Override
    public String tableName() {
        return "Payoff";
    }

    public Date getPayTime() {
        return getDate("pay_time");
    }

    public Date getPayStartTime() {
        return getDate("pay_start_time");
    }

    public Date getPayUpToTime() {
        return getDate("pay_up_to_time");
    }
}
