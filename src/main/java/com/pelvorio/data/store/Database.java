package com.pelvorio.data.store;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission2.KeyValue;
import com.pelvorio.commission2.PayoffTable;
import com.pelvorio.commission2.ProductTable;

import java.util.Date;

/**
 * Static access to the books of the current account; the tables are set again at each login.
 */
public class Database {
    public static ProductTable products;
    public static PayoffTable payoffs;

    public static void commit(ContextCallback callback) {
        AgentAccount.instance.dispatch(callback);
    }

    public static void rollback() {
        AgentAccount.instance.rollback();
    }

    /**
     * True while no PIN is set, or the PIN was set less than a day ago.
     */
    public static boolean isWithinPinCooldown(String pin) {
        // A matching PIN returns true at once, before the age check.
        if (AgentAccount.instance.pinMatches(pin)) {
            return true;
        }
        // A missing pin entry, or one without an insert time, counts as within the cooldown.
        KeyValue entry = (KeyValue) AgentAccount.instance.keyValues.find("pin");
        Date setAt = entry == null ? null : entry.getInsertTime();
        // One day is 24 × 3600 × 1000 = 86,400,000 ms after the insert time.
        return setAt == null || setAt.getTime() + 24L * 3600 * 1000 > System.currentTimeMillis();
    }
}
