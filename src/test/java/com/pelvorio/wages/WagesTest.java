/*
 * Tests wage computation, settlement, the payoff history and a worker's wages records, working the
 * screens by clicks and checking the server's tables. twoWorkersWithOrders builds the common
 * start: 小李 is added to the shop, and each worker gets one order of a different product, worth 30
 * and 10 in commission. The workers field holds the staff screen that openPayoff opens menus from,
 * so it must be set before openPayoff is called, and set again after a restart. Settling stores a
 * payoff, one wages row per worker and a wages_id on each paid order. Deleting a recent payoff
 * undoes all three.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.pelvorio.commission.AgentAccount;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Computing and settling wages, the payoff history and the wages records.
 */
public class WagesTest extends AppTestCase {
    /**
     * Set by twoWorkersWithOrders and replaced after a restart, since the staff screen in use
     * changes then.
     */
    private WorkersActivity workers;

    /** 小王 earns commission only, 小李 base 1000 plus commission; each has one order today. */
    private void twoWorkersWithOrders(String phone) throws Exception {
        workers = shop(phone);
        addWorker(workers, "小李", 2, "1000");
        for (int worker = 0; worker < 2; worker++) {
            OrderActivity order = newOrder(workers, worker);
            // For worker 0 this taps product tile 1 and for worker 1 product tile 0, so the two
            // commissions differ and each total shows whose order it came from.
            tapTile(order, 1 - worker); // 小李 烫发 (30), then 小王 剪发 (10)
            order.findViewById(ViewIds.save).performClick();
            // Each order must finish saving before the next order screen is opened from the grid.
            waitFor(order::isFinishing);
        }
    }

    private PrePayoffActivity openPayoff() throws Exception {
        menu(workers, ViewIds.action_pay_wages);
        return next(workers, PrePayoffActivity.class);
    }

    /**
     * Items of the payoff and wages lists are maps keyed by column name. With two workers,
     * positions 1 and 2 hold them and position 3 holds the sum.
     */
    private Map<?, ?> row(ListView list, int position) {
        return (Map<?, ?>) list.getAdapter().getItem(position);
    }

    private List<JSONObject> rows(String collection) {
        return server.books(1).rows(collection);
    }

    @Test
    public void computedWagesFollowEachWagesType() throws Exception {
        twoWorkersWithOrders("13800000040");
        PrePayoffActivity payoff = openPayoff();
        // The period ends at the end of AgentAccount's current range and, with nothing settled
        // yet, starts on the first of this month.
        Date[] range = AgentAccount.instance.periodRange();
        assertEquals(DateUtils.format(DateUtils.getStartOfMonth(new Date()), "yyyy-MM-dd"), payoff.dateFromView.getText().toString());
        assertEquals(DateUtils.format(range[1], "yyyy-MM-dd"), payoff.dateToView.getText().toString());
        ListView list = payoff.listView;
        assertEquals(4, list.getAdapter().getCount());
        Map<?, ?> wang = row(list, 1), li = row(list, 2);
        assertEquals("小王", wang.get("agent_nick_name"));
        assertEquals("10", wang.get("wages_commission"));
        assertEquals("10", wang.get("wages_total"));
        assertEquals("小李", li.get("agent_nick_name"));
        assertEquals("1000", li.get("agent_wages_base"));
        // 小李's total is base plus commission, 1000 + 30 = 1030. 小王, with no base, gets his 10
        // commission only.
        assertEquals("1030", li.get("wages_total"));
        // The sum row adds both totals: 10 + 1030 = 1040.
        assertEquals("1040", row(list, 3).get("wages_total"));

        // Position 1 is 小王, so his wages screen opens with the same total of 10.
        payoff.listView.performItemClick(null, 1, 0);
        WagesActivity wages = next(payoff, WagesActivity.class);
        assertEquals("小王", wages.getTitle().toString());
        assertEquals(2, ((ListView) wages.findViewById(ViewIds.listView1)).getAdapter().getCount());
        assertEquals("10", ((TextView) wages.findViewById(ViewIds.text_total)).getText().toString());

        payoff.dateToView.performClick();
        SelectDateActivity select = next(payoff, SelectDateActivity.class);
        assertEquals("结算至", select.getTitle().toString());
        // A date screen built without an intent must select today. This checks that default apart
        // from the one opened from the payoff.
        SelectDateActivity plain = org.robolectric.Robolectric.buildActivity(SelectDateActivity.class).setup().get();
        assertTrue(DateUtils.isSameDay(new Date(), ((com.squareup.timessquare.CalendarPickerView) plain.findViewById(ViewIds.calendar_view)).getSelectedDate()));
        Date yesterday = DateUtils.addDays(DateUtils.getDateOnly(new Date()), -1);
        // Moving the end back to yesterday is only possible when yesterday is not before the
        // period start. On the first of a month the start is today, so this step is skipped.
        if (!yesterday.before(DateUtils.parse(payoff.dateFromView.getText().toString()))) {
            ((com.squareup.timessquare.CalendarPickerView) select.findViewById(ViewIds.calendar_view)).selectDate(yesterday);
            select.findViewById(ViewIds.activity_title_right).performClick();
            returnTo(payoff, select);
            // With the end at yesterday, today's order falls outside the period, so 小李's
            // commission is 0 and his total is just the base of 1000.
            assertEquals("0", row(payoff.listView, 2).get("wages_commission"));
            assertEquals("1000", row(payoff.listView, 2).get("wages_total"));
        }

    }

    private void settle(PrePayoffActivity payoff) throws Exception {
        // The save press is confirmed with OK. The success message is awaited because settling
        // finishes only after the server replies.
        payoff.findViewById(ViewIds.save).performClick();
        press(OK);
        waitFor(() -> "结算成功.".equals(dialogMessage()));
        press(OK);
        assertTrue(payoff.isFinishing());
    }

    @Test
    public void settlingPaysTheOrdersAndMovesThePeriodOn() throws Exception {
        twoWorkersWithOrders("13800000041");
        PrePayoffActivity payoff = openPayoff();
        // The end date is read before settling, because the payoff screen finishes when settling
        // succeeds.
        String end = payoff.dateToView.getText().toString();
        settle(payoff);
        returnTo(workers, payoff);
        assertEquals(1, rows("payoffs").size());
        // Only the first ten characters of pay_up_to_time, the yyyy-MM-dd part, are compared with
        // the shown end date.
        assertEquals(end, rows("payoffs").get(0).getString("pay_up_to_time").substring(0, 10));
        // One wages row per worker.
        assertEquals(2, rows("wagess").size());
        for (JSONObject order : rows("commissionOrders"))
            assertTrue(!order.isNull("wages_id"));

        workers.findViewById(ViewIds.activity_title_left).performClick();
        // After settling, the cash-flow list shows no rows. The deletion test shows one row there
        // again once the payoff is undone.
        assertEquals(0, ((ListView) workers.findViewById(ViewIds.listView1)).getAdapter().getCount());
        PrePayoffActivity next = openPayoff();
        // The next period starts the day after the settled end, so no day is paid twice.
        assertEquals(DateUtils.format(DateUtils.addDays(DateUtils.parse(end), 1), "yyyy-MM-dd"), next.dateFromView.getText().toString());
    }

    /** Settles the two workers' orders, then opens the payoff history. */
    private PayoffHistoryActivity settledHistory(String phone) throws Exception {
        twoWorkersWithOrders(phone);
        PrePayoffActivity payoff = openPayoff();
        settle(payoff);
        returnTo(workers, payoff);
        PrePayoffActivity again = openPayoff();
        // The right title button of the payoff screen opens the history.
        again.findViewById(ViewIds.activity_title_right).performClick();
        return next(again, PayoffHistoryActivity.class);
    }

    @Test
    public void historyShowsPayoffsAndTheOrdersEachWagesPaid() throws Exception {
        PayoffHistoryActivity history = settledHistory("13800000042");
        ListView list = (ListView) history.findViewById(ViewIds.listView1);
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        ListView wagesList = (ListView) first.findViewById(ViewIds.listView2);
        // The one payoff lists three rows for its two workers' wages.
        assertEquals(3, wagesList.getAdapter().getCount());
        // The two wages may appear in either order, so 小李's position is found by name before the
        // click.
        int li = "小李".equals(((Map<?, ?>) wagesList.getAdapter().getItem(1)).get("worker")) ? 1 : 2;
        wagesList.performItemClick(null, li, 0);
        WagesActivity wages = next(history, WagesActivity.class);
        assertEquals("1000", ((TextView) wages.findViewById(ViewIds.text_base)).getText().toString());
        assertEquals("30", ((TextView) wages.findViewById(ViewIds.text_commission)).getText().toString());
        assertEquals("1030", ((TextView) wages.findViewById(ViewIds.text_total)).getText().toString());
        ListView orders = (ListView) wages.findViewById(ViewIds.listView1);
        assertEquals(2, orders.getAdapter().getCount());
        // The paid order listed under 小李's wages carries the 30 commission of his product.
        assertEquals("30", ((Map<?, ?>) orders.getAdapter().getItem(1)).get("cms_value").toString());
    }

    @Test
    public void deletingARecentPayoffUnpaysItsOrders() throws Exception {
        PayoffHistoryActivity history = settledHistory("13800000043");
        ListView list = (ListView) history.findViewById(ViewIds.listView1);
        View delete = list.getAdapter().getView(0, null, list).findViewById(ViewIds.delete);
        // A payoff settled moments ago shows its delete button.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        press(OK);
        waitFor(() -> "删除成功!".equals(dialogMessage()));
        press(OK);
        assertTrue(rows("payoffs").isEmpty());
        assertTrue(rows("wagess").isEmpty());
        for (JSONObject order : rows("commissionOrders"))
            assertTrue(order.isNull("wages_id"));
        assertEquals(0, list.getAdapter().getCount());
        history.finish();
        workers.findViewById(ViewIds.activity_title_left).performClick();
        assertEquals(1, ((ListView) workers.findViewById(ViewIds.listView1)).getAdapter().getCount());
    }

    @Test
    public void olderPayoffHasNoDeleteAndShowsInTheWorkersWages() throws Exception {
        twoWorkersWithOrders("13800000044");
        PrePayoffActivity payoff = openPayoff();
        settle(payoff);
        // Moving the server's pay_time two days back makes the payoff older. The restart then
        // reloads it, and the delete button must be hidden.
        rows("payoffs").get(0).put("pay_time", DateUtils.format(DateUtils.addDays(new Date(), -2), null));
        WorkersActivity again = next(restart(), WorkersActivity.class);
        workers = again;
        PrePayoffActivity pre = openPayoff();
        pre.findViewById(ViewIds.activity_title_right).performClick();
        PayoffHistoryActivity history = next(pre, PayoffHistoryActivity.class);
        ListView list = (ListView) history.findViewById(ViewIds.listView1);
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(ViewIds.delete).getVisibility());

        // Tile 1 is 小王, as the title check confirms.
        tapTile(again, 1);
        OrdersActivity orders = next(again, OrdersActivity.class);
        assertEquals("小王", orders.getTitle().toString());
        // His only order is paid, so his orders list is empty. Segment 1 of seg_period switches to
        // his wages, whose total is the 10 he was paid.
        assertEquals(0, ((ListView) orders.findViewById(ViewIds.listView1)).getAdapter().getCount());
        tab(orders, ViewIds.seg_period, 1);
        ListView wages = (ListView) orders.findViewById(ViewIds.listView1);
        assertEquals(2, wages.getAdapter().getCount());
        assertEquals("10", ((Map<?, ?>) wages.getAdapter().getItem(1)).get("wages_total").toString());
    }
}
