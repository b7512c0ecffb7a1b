/*
 * Checks the commission rules on in-memory books. books() builds a login-shaped map that
 * PageCache.instantiate turns into AgentAccount.instance, and the store stub records each commit's
 * arguments instead of sending them. Tests read payables, locks, licence days and periods through
 * the model's wrappers, and inspect sent after dispatch to see the records a commit would carry. A
 * last test checks that a push handler with no connection answers its callback with failure.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.util.DateUtils;
import com.app.util.JsonUtils;
import com.app.util.ValueHolder;
import com.app.util.rpc.ResultCallback;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.OrderTotals;
import com.pelvorio.commission.PeriodExpiredCheck;
import com.pelvorio.commission.WagesPeriod;
import com.pelvorio.commission2.Agent;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.model.PageCache;
import com.pelvorio.transaction.ChangeList;
import com.pelvorio.transaction.ChangeStore;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on, on books loaded as a login loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * NOW falls inside today's open period. OLD, three days back, dates the one payoff and makes
     * orders locked.
     */
    private static final String NOW = DateUtils.format(new Date(), null);
    private static final String OLD = DateUtils.format(DateUtils.addDays(new Date(), -3), null);

    /** Agents 1..4 with wages types 0..3 and base 1000; agent n has order n (commission 300). */
    private AgentAccount books(String orderTime, Object wagesId) throws Exception {
        // Every order gets wagesId, so passing 7 ties each order to wages row 7 of payoff 1, while
        // JSONObject.NULL leaves them unpaid.
        JSONObject data = new JSONObject();
        JSONArray agents = new JSONArray(), orders = new JSONArray(), items = new JSONArray();
        for (int id = 1; id <= 4; id++) {
            agents.put(new JSONObject().put("agent_id", id).put("agent_nick_name", "w" + id).put("agent_status", 1)
                    .put("agent_wages_type", id - 1).put("agent_wages_base", 1000.0).put("agent_wages_pay_period", 3));
            orders.put(new JSONObject().put("order_id", id).put("agent_id", id).put("insert_time", orderTime)
                    .put("order_time", orderTime).put("wages_id", wagesId));
            items.put(new JSONObject().put("order_id", id).put("item_no", 1).put("product_id", 1).put("product_name", "p")
                    .put("product_price", 100.0).put("product_cms_calc_type", 1).put("product_cms_value", 300.0)
                    .put("buy_price", 100.0).put("buy_count", 1).put("cms_value", 300.0));
        }
        data.put("agents", agents).put("commissionOrders", orders).put("orderItems", items)
                .put("payoffs", new JSONArray().put(new JSONObject().put("pay_id", 1).put("pay_time", OLD)
                        .put("pay_start_time", OLD).put("pay_up_to_time", OLD)))
                .put("wagess", new JSONArray().put(new JSONObject().put("wages_id", 7).put("pay_id", 1).put("agent_id", 1)));
        // instantiate must report success and replaces the static AgentAccount.instance, so each
        // call starts from fresh books.
        assertTrue(PageCache.instantiate(JsonUtils.toMap(data), AgentAccount.class, store));
        return AgentAccount.instance;
    }

    /**
     * One-slot holder written by the store stub, so a test can read the last commit's arguments
     * after dispatch.
     */
    private final Object[][] sent = new Object[1][];
    /**
     * Returning null means nothing is answered; only the captured arguments matter here.
     */
    private final ChangeStore store = new ChangeStore() {
        @Override
        public Object[] request(int command, Object[] args, com.app.util.rpc.ContextCallback cb) {
            sent[0] = args;
            return null;
        }
    };

    private double payable(AgentAccount books, int agent) {
        Agent a = (Agent) books.agents.find(agent);
        // Summarizes from yesterday to tomorrow so today's order falls inside. Element 3 of the
        // summary is read as the payable amount.
        return (Double) a.wrap(WagesPeriod.class).summarize(DateUtils.addDays(new Date(), -1), DateUtils.addDays(new Date(), 1))[3];
    }

    /**
     * With base 1000 and commission 300, type 0 pays 300, type 1 pays 1000, type 2 pays 1300 and
     * type 3 pays 1000. Raising agent 2's commission to 1200 lifts type 1 to 1200, which matches
     * the greater of base and commission.
     */
    @Test
    public void payableFollowsTheWagesType() throws Exception {
        AgentAccount books = books(NOW, JSONObject.NULL);
        assertEquals(300, payable(books, 1), 0);
        assertEquals(1000, payable(books, 2), 0);
        assertEquals(1300, payable(books, 3), 0);
        assertEquals(1000, payable(books, 4), 0);
        ((CommissionOrder) books.commissionOrders.find(2)).items.iterator().next().setCmsValue(1200.0);
        assertEquals(1200, payable(books, 2), 0);
    }

    /**
     * An order locks once it carries a wages id or is three days old. A paid order adds nothing to
     * the payable, and a payoff dated three days ago counts as expired.
     */
    @Test
    public void ordersLockWhenPaidOrADayOld() throws Exception {
        AgentAccount fresh = books(NOW, JSONObject.NULL);
        assertFalse(((CommissionOrder) fresh.commissionOrders.find(1)).wrap(OrderTotals.class).isLocked());
        assertTrue(((Agent) fresh.agents.find(1)).wrap(WagesPeriod.class).isAllUnlocked());
        AgentAccount paid = books(NOW, 7);
        assertTrue(((CommissionOrder) paid.commissionOrders.find(1)).wrap(OrderTotals.class).isLocked());
        assertEquals(0, payable(paid, 1), 0);
        AgentAccount old = books(OLD, JSONObject.NULL);
        assertTrue(((CommissionOrder) old.commissionOrders.find(1)).wrap(OrderTotals.class).isLocked());
        assertFalse(((Agent) old.agents.find(1)).wrap(WagesPeriod.class).isAllUnlocked());
        assertTrue(((Payoff) old.payoffs.find(1)).wrap(PeriodExpiredCheck.class).isExpired());
    }

    /**
     * Without a valid date the account reports 1000000 days. A date of today gives 0, and three
     * days ahead gives 3.
     */
    @Test
    public void licenceDaysRemaining() throws Exception {
        AgentAccount books = books(NOW, JSONObject.NULL);
        assertEquals(1000000, books.daysRemaining());
        books.applyConfig(new JSONObject().put("app_valid_date", DateUtils.format(new Date(), "yyyy-MM-dd")));
        assertEquals(0, books.daysRemaining());
        books.applyConfig(new JSONObject().put("app_valid_date", DateUtils.format(DateUtils.addDays(new Date(), 3), "yyyy-MM-dd")));
        assertEquals(3, books.daysRemaining());
    }

    /**
     * Payoff 1 is dated OLD, so the next period must start the day after OLD's date. substring(0,
     * 10) takes the date part of the default format.
     */
    @Test
    public void nextPeriodStartsTheDayAfterTheLastPayoff() throws Exception {
        AgentAccount books = books(NOW, 7);
        Date[] range = books.periodRange();
        assertEquals(DateUtils.format(DateUtils.addDays(DateUtils.parse(OLD.substring(0, 10)), 1), "yyyy-MM-dd"), DateUtils.format(range[0], "yyyy-MM-dd"));
    }

    /**
     * An inserted agent is committed with its type name at index 1 and its row at index 3. For a
     * changed order, clearing wages must send wages_id as an explicit JSON null among the changed
     * values.
     */
    @Test
    public void commitsCarryInsertedRowsAndChangedValues() throws Exception {
        assertTrue(PageCache.instantiate(JsonUtils.toMap(new JSONObject()), AgentAccount.class, store));
        AgentAccount empty = AgentAccount.instance;
        empty.agents.create(null, new Date(), "", "new", 1, 0, 10.0, 3);
        empty.dispatch(null);
        JSONArray insert = ((JSONArray) sent[0][0]).getJSONArray(0);
        assertEquals("Agent", insert.getString(1));
        assertEquals("new", insert.getJSONObject(3).getString("agent_nick_name"));

        // The second instantiate replaces the books, so the change below is the only one pending.
        PageCache.instantiate(JsonUtils.toMap(new JSONObject().put("commissionOrders", new JSONArray().put(
                new JSONObject().put("order_id", 5).put("agent_id", 1).put("insert_time", NOW).put("order_time", NOW)
                        .put("wages_id", 12)))), AgentAccount.class, store);
        ((CommissionOrder) AgentAccount.instance.commissionOrders.find(5)).wages.setValue(null);
        AgentAccount.instance.dispatch(null);
        JSONObject changed = ((JSONArray) sent[0][0]).getJSONArray(0).getJSONArray(3).getJSONObject(1);
        assertTrue(changed.isNull("wages_id"));
    }

    /**
     * A value set to null reads back as null before any commit. After a delete, a later set on the
     * same agent is not sent on its own: the commit holds one record, with 3 in its third field.
     */
    @Test
    public void aPendingNullReadsBackAndADeleteOutranksPendingChanges() throws Exception {
        AgentAccount books = books(NOW, JSONObject.NULL);
        Agent agent = (Agent) books.agents.find(1);
        agent.setWagesBase(null);
        assertNull(agent.getWagesBase());
        books.agents.delete(agent);
        agent.setWagesBase(5.0);
        books.dispatch(null);
        JSONArray records = (JSONArray) sent[0][0];
        assertEquals(1, records.length());
        assertEquals(3, records.getJSONArray(0).getInt(2));
    }

    /**
     * A key ending in != filters by inequality, here leaving agents 2 to 4. Removing through the
     * iterator drops agent 1 from the collection, and iteration continues with agent 2. clear
     * empties find as well.
     */
    @Test
    public void collectionsFilterIterateAndClear() throws Exception {
        AgentAccount books = books(NOW, JSONObject.NULL);
        Map<String, Object> notCommissionOnly = new HashMap<String, Object>();
        notCommissionOnly.put("agent_wages_type!=", 0);
        assertEquals(3, books.agents.findMatching(notCommissionOnly, -1).size());
        Object first = books.agents.find(1);
        Iterator<?> agents = books.agents.iterator();
        assertSame(first, agents.next());
        agents.remove();
        assertFalse(books.agents.contains(first));
        assertSame(books.agents.find(2), agents.next());
        books.agents.clear();
        assertNull(books.agents.find(2));
    }

    /**
     * Every order_time is the unparsable ?, yet the listed row still appears, with an empty time
     * ahead of the product name p.
     */
    @Test
    public void anOrderWithAnUnreadableTimeStillLists() throws Exception {
        AgentAccount books = books("?", JSONObject.NULL);
        ((CommissionOrder) books.commissionOrders.find(1)).putValue("insert_time", OLD);
        List<?> rows = books.loadOrders("¥", ((Agent) books.agents.find(1)).commissionOrders);
        assertEquals("  p", ((Map<?, ?>) rows.get(0)).get("order_time"));
    }

    /**
     * No server runs in this test, so send reaches none. The callback gets false and null results,
     * delivered only after the main looper is idled.
     */
    @Test
    public void requestsWithoutAConnectionAnswerFailed() throws Exception {
        final Object[] answer = new Object[2];
        new com.pelvorio.wages.control.AbstractPushHandler(org.robolectric.RuntimeEnvironment.getApplication()) {
            @Override
            public int computeState(int state) {
                return state;
            }
        }.send(9, 0, null, (ResultCallback) (ok, results) -> {
            answer[0] = ok;
            answer[1] = results;
        });
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(false, answer[0]);
        assertNull(answer[1]);
    }
}
