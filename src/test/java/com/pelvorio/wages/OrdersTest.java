/*
 * Robolectric tests of the order screens, each on a fresh shop from AppTestCase.shop: one worker,
 * 剪发 at 50 with 10 commission each and 烫发 at 200 with 15%. They record orders by tapping tiles,
 * change line prices, dates and contents, and then check both the rows the stub server stores and
 * what the staff, day and worker screens show. Each test registers its own phone number on a new
 * stub server.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.pelvorio.ui.StrikeThroughTextView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recording, editing and viewing orders.
 */
public class OrdersTest extends AppTestCase {

    /**
     * Rows of one collection as the stub server stores them for the first books.
     */
    private List<JSONObject> rows(String collection) {
        return server.books(1).rows(collection);
    }

    /**
     * Two 剪发 and one 烫发 give 2 × 50 + 200 = 300 in sales and 2 × 10 + 15% of 200 = 20 + 30 = 50 in
     * commission.
     */
    private OrderActivity recordOrder(WorkersActivity workers) throws Exception {
        OrderActivity order = newOrder(workers);
        tapTile(order, 0); // 剪发
        tapTile(order, 0);
        tapTile(order, 1); // 烫发
        return order;
    }

    @Test
    public void recordOrderShowsItInBothLists() throws Exception {
        WorkersActivity workers = shop("13800000030");
        OrderActivity order = recordOrder(workers);
        assertEquals("金额: 300", order.getTitle().toString());
        order.findViewById(ViewIds.save).performClick();
        waitFor(order::isFinishing);
        // One order row and one item row per product; the repeated tap raises buy_count to 2
        // instead of adding a row.
        assertEquals(1, rows("commissionOrders").size());
        assertEquals(2, rows("orderItems").size());
        JSONObject cut = rows("orderItems").get(0);
        assertEquals(2, cut.getInt("buy_count"));
        assertEquals(20.0, cut.getDouble("cms_value"), 0);
        assertEquals(30.0, rows("orderItems").get(1).getDouble("cms_value"), 0);

        // The title bar's left button switches the staff screen to its list of days.
        workers.findViewById(ViewIds.activity_title_left).performClick();
        ListView days = (ListView) workers.findViewById(ViewIds.listView1);
        assertEquals(1, days.getAdapter().getCount());
        Map<?, ?> day = (Map<?, ?>) days.getAdapter().getItem(0);
        assertEquals(DateUtils.format(new Date(), "yyyy-MM-dd"), day.get("day"));
        // The day's totals match the order: 300 in sales and 50 in commission.
        assertEquals("¥：300", day.get("score"));
        assertEquals("¥：50", day.get("commission"));

        ProductsActivity products = openProducts(workers);
        tapTile(products, 0);
        ProductActivity used = next(products, ProductActivity.class);
        // A product that an order already uses opens without its title bar right button.
        assertTrue(used.findViewById(ViewIds.activity_title_right).getVisibility() != View.VISIBLE);
        used.finish();
        products.finish();

        OrdersActivity orders = openWorker(workers);
        assertEquals("300", ((TextView) orders.findViewById(ViewIds.text_score)).getText().toString());
        assertEquals("50", ((TextView) orders.findViewById(ViewIds.text_income)).getText().toString());
        assertEquals(1, ((ListView) orders.findViewById(ViewIds.listView1)).getAdapter().getCount());
    }

    private OrdersActivity openWorker(WorkersActivity workers) throws Exception {
        // The day list may still be showing from an earlier step; tapping the left button again
        // brings back scrollView1 before the first tile is tapped.
        if (workers.findViewById(ViewIds.scrollView1).getVisibility() != View.VISIBLE)
            workers.findViewById(ViewIds.activity_title_left).performClick();
        tapTile(workers, 0);
        return next(workers, OrdersActivity.class);
    }

    @Test
    public void dialogPricesAndPickedDateAreSavedAsEntered() throws Exception {
        WorkersActivity workers = shop("13800000031");
        OrderActivity order = recordOrder(workers);
        // In adjust mode a tile tap opens the price dialog for that line instead of adding one
        // more item.
        order.adjustView.performClick();
        tapTile(order, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText price = (EditText) dialog.findViewById(ViewIds.edt_sales_amount);
        EditText commission = (EditText) dialog.findViewById(ViewIds.edt_cmms_amount);
        // The dialog shows line totals: 2 × 50 = 100 in price and 2 × 10 = 20 in commission.
        assertEquals("100", price.getText().toString());
        assertEquals("20", commission.getText().toString());
        price.setText("90");
        commission.setText("25");
        dialog.findViewById(ViewIds.btn_ok).performClick();
        order.adjustView.performClick();

        order.dateView.performClick();
        SelectDateActivity select = next(order, SelectDateActivity.class);
        Date yesterday = DateUtils.addDays(DateUtils.getDateOnly(new Date()), -1);
        ((CalendarPickerView) select.findViewById(ViewIds.calendar_view)).selectDate(yesterday);
        select.findViewById(ViewIds.activity_title_right).performClick();
        returnTo(order, select);
        // The picked date comes back as the activity result and is shown on the order.
        assertEquals(DateUtils.format(yesterday, "yyyy-MM-dd"), order.dateView.getText().toString());

        order.findViewById(ViewIds.save).performClick();
        waitFor(order::isFinishing);
        JSONObject cut = rows("orderItems").get(0);
        // The entered line total is stored per unit, 90 / 2 = 45, while the commission 25 is
        // stored as entered.
        assertEquals(45.0, cut.getDouble("buy_price"), 0);
        assertEquals(25.0, cut.getDouble("cms_value"), 0);
        // order_time begins with the picked day in yyyy-MM-dd form.
        assertEquals(DateUtils.format(yesterday, "yyyy-MM-dd"), rows("commissionOrders").get(0).getString("order_time").substring(0, 10));
    }

    @Test
    public void savedOrderOpensForEditingAndOldOneIsLocked() throws Exception {
        WorkersActivity workers = shop("13800000032");
        OrderActivity first = recordOrder(workers);
        first.findViewById(ViewIds.save).performClick();
        returnTo(workers, first);

        OrdersActivity orders = openWorker(workers);
        ((ListView) orders.findViewById(ViewIds.listView1)).performItemClick(null, 0, 0);
        // Tapping the saved order in the worker's list opens it again for editing.
        OrderActivity edit = next(orders, OrderActivity.class);
        tapTile(edit, 0);
        // One more 剪发 on the saved order gives 300 + 50 = 350.
        assertEquals("金额: 350", edit.getTitle().toString());
        edit.findViewById(ViewIds.save).performClick();
        waitFor(edit::isFinishing);
        // The existing line's count goes from 2 to 3.
        assertEquals(3, rows("orderItems").get(0).getInt("buy_count"));

        // The stored insert_time is moved two days back, and the restart reads the books again, so
        // the order is now old enough to be locked.
        rows("commissionOrders").get(0).put("insert_time", DateUtils.format(DateUtils.addDays(new Date(), -2), null));
        WorkersActivity again = next(restart(), WorkersActivity.class);
        again.findViewById(ViewIds.activity_title_left).performClick();
        ListView day = (ListView) ((ListView) again.findViewById(ViewIds.listView1)).getAdapter()
                .getView(0, null, (ListView) again.findViewById(ViewIds.listView1)).findViewById(ViewIds.listView2);
        // Locked lines in the day list end with (锁).
        assertTrue(((Map<?, ?>) day.getAdapter().getItem(0)).get("amount").toString().endsWith("(锁)"));
        day.performItemClick(null, 0, 0);
        OrderActivity locked = next(again, OrderActivity.class);
        // A locked order opens read-only, with save and adjust hidden.
        assertEquals(View.INVISIBLE, locked.findViewById(ViewIds.save).getVisibility());
        assertEquals(View.INVISIBLE, locked.adjustView.getVisibility());
        locked.finish();
        OrdersActivity orders2 = openWorker(again);
        // The worker's orders screen then offers no delete item.
        assertTrue(!menuOffers(orders2, ViewIds.action_delete));
    }

    @Test
    public void clearedNewOrderIsNotSaved() throws Exception {
        WorkersActivity workers = shop("13800000033");
        OrderActivity order = recordOrder(workers);
        // The title bar's right button, confirmed with OK, empties the order.
        order.findViewById(ViewIds.activity_title_right).performClick();
        press(OK);
        assertEquals(0, order.order.items.size());
        assertEquals("金额: 0", order.getTitle().toString());
        order.findViewById(ViewIds.save).performClick();
        waitFor(order::isFinishing);
        // Saving an emptied new order writes no order row.
        assertTrue(rows("commissionOrders").isEmpty());
    }

    @Test
    public void changedPriceShowsTheListPriceStruckThrough() throws Exception {
        WorkersActivity workers = shop("13800000034");
        OrderActivity order = recordOrder(workers);
        order.adjustView.performClick();
        tapTile(order, 1);
        // The 烫发 line price goes from 200 to 180, so the order total becomes 100 + 180 = 280.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.edt_sales_amount)).setText("180");
        dialog.findViewById(ViewIds.btn_ok).performClick();
        order.findViewById(ViewIds.save).performClick();
        returnTo(workers, order);

        OrdersActivity orders = openWorker(workers);
        ListView list = (ListView) orders.findViewById(ViewIds.listView1);
        StrikeThroughTextView title = (StrikeThroughTextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.title);
        // The row shows the list-price total, two spaces and the charged total; mStartStrike and
        // mStrikeLength cover " 300", the space before it included.
        assertEquals("¥: 300  280", title.getText().toString());
        assertEquals(" 300", title.getText().toString().substring(title.mStartStrike, title.mStartStrike + title.mStrikeLength));
        // The worker's sales figure counts the charged 280, not the list price 300.
        assertEquals("280", ((TextView) orders.findViewById(ViewIds.text_score)).getText().toString());
    }
}
