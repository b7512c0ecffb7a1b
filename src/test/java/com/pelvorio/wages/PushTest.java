/*
 * Covers worker mode, server pushes and connection handling. When a second party is needed, a
 * RawDevice speaks the wire format to the same stub server: workerBooks sets up books with one
 * worker and yields an invite code, masterRecordsOrder adds orders through that device, and
 * workerLogsIn writes app.dat so the app starts as that worker. The other tests act on books from
 * createBooks, then stop, replace or reconfigure the stub server. They wait for the app's dialogs,
 * notifications and banner to react.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base.activity.MainActivity;
import com.app.base.core.BaseApplication;
import com.app.util.DateUtils;
import com.app.util.socket.websocket.WebSocketClient;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.wages.control.PaybillService;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Worker mode, server pushes and the connection.
 */
public class PushTest extends AppTestCase {

    /** Books with worker 小王 and one order of theirs, made on the server; returns the invite code. */
    private String workerBooks() throws Exception {
        // The first reply's second element is a session whose token authenticates the next call.
        // The batch then adds one active agent with a null id, in the same record shape as the
        // app's own commits: a number, the row type, a code and the row.
        RawDevice master = new RawDevice(System.getProperty(WebSocketClient.SERVER_PROPERTY));
        JSONObject session = master.call(13, 0, new JSONObject().put("bind_phone", "13800000060").put("dvc_no", "M")).getJSONObject(1);
        master.call(4, 0, new JSONObject().put("token", session.getString("token")).put("dvc_no", "M").put("app_ver", "1"));
        master.call(2, 1, new JSONArray().put(new JSONArray().put(new JSONArray().put(1).put("Agent").put(1)
                .put(new JSONObject().put("agent_id", JSONObject.NULL).put("agent_nick_name", "小王").put("agent_status", 1)
                        .put("agent_wages_type", 0).put("agent_wages_base", 0).put("agent_wages_pay_period", 3)
                        .put("agent_time", DateUtils.format(new Date(), null))))));
        masterDevice = master;
        // The reply's second element is the invite code the worker later presents as its token.
        return master.call(7, 1, new JSONObject()).getString(1);
    }

    /**
     * Set by workerBooks and used by masterRecordsOrder, so workerBooks must run first.
     */
    private RawDevice masterDevice;

    /** The master device records an order of 50 for 小王. */
    private void masterRecordsOrder() throws Exception {
        // Each call adds a new order holding one item, nested as a child record of the order.
        // Agent id 1 is expected to be the worker created in workerBooks.
        String now = DateUtils.format(new Date(), null);
        JSONObject order = new JSONObject().put("order_id", JSONObject.NULL).put("agent_id", 1).put("agent_nick_name", "小王")
                .put("insert_time", now).put("order_time", now).put("wages_id", JSONObject.NULL);
        JSONObject item = new JSONObject().put("item_no", 1).put("product_id", 9).put("product_name", "剪发").put("product_price", 50)
                .put("product_cms_calc_type", 1).put("product_cms_value", 10).put("buy_price", 50).put("buy_count", 1).put("cms_value", 10);
        masterDevice.call(2, 1, new JSONArray().put(new JSONArray().put(new JSONArray().put(1).put("CommissionOrder").put(1).put(order)
                .put(new JSONArray().put(new JSONArray().put(2).put("OrderItem").put(1).put(item))))));
    }

    /**
     * Skips registration by writing app.dat directly, with the invite code as the token and an
     * empty PIN. With these fields, launch() opens the worker's orders screen.
     */
    private OrdersActivity workerLogsIn(String code) throws Exception {
        java.nio.file.Files.write(RuntimeFiles.appDat().toPath(), new JSONObject().put("ver", 1).put("app", 0).put("space", 1)
                .put("role", 2).put("token", code).put("pin", "").put("dvc_no", "W").toString().getBytes());
        return next(launch(), OrdersActivity.class);
    }

    private int rows(OrdersActivity orders) {
        return ((ListView) orders.findViewById(ViewIds.listView1)).getAdapter().getCount();
    }

    /**
     * The worker sees their one order under their nickname, with no add button and no staff
     * editing. Their PIN is kept in the local app.dat rather than on the server. Logging out
     * removes the invite-code token on the server.
     */
    @Test
    public void workerSeesOwnOrdersKeepsAPinAndLogsOut() throws Exception {
        String code = workerBooks();
        masterRecordsOrder();
        OrdersActivity orders = workerLogsIn(code);
        assertEquals("小王", orders.getTitle().toString());
        assertEquals(1, rows(orders));
        assertEquals(View.GONE, orders.findViewById(ViewIds.btn_add).getVisibility());
        assertTrue(!menuOffers(orders, ViewIds.action_edit_staff));

        // Creating asks for the PIN twice, changing asks for the old PIN and then the new one
        // twice, and clearing asks once for the current PIN.
        menu(orders, ViewIds.action_create_password);
        enterPin(orders, "5678");
        enterPin(orders, "5678");
        waitFor(() -> "密码创建成功，请牢记！".equals(dialogMessage()));
        press(OK);
        assertEquals("5678", new JSONObject(new String(java.nio.file.Files.readAllBytes(RuntimeFiles.appDat().toPath()))).getString("pin"));
        menu(orders, ViewIds.action_update_password);
        enterPin(orders, "5678");
        enterPin(orders, "8765");
        enterPin(orders, "8765");
        waitFor(() -> "密码修改成功，请牢记！".equals(dialogMessage()));
        press(OK);
        menu(orders, ViewIds.action_clear_password);
        enterPin(orders, "8765");
        waitFor(() -> "密码已被取消.".equals(dialogMessage()));
        press(OK);
        assertTrue(menuOffers(orders, ViewIds.action_create_password));

        menu(orders, ViewIds.action_logout);
        // Confirming the logout ends the app, so the press runs inside expectExit.
        expectExit(() -> {
            press(OK);
            return null;
        });
        assertTrue(!server.tokens.containsKey(code));
    }

    /**
     * While the orders screen is open, a push just adds the row. Once the screen is finished, the
     * next push becomes a single notification, and tapping it reaches the orders screen through
     * PaybillService.
     */
    @Test
    public void newOrderPushReachesTheWorkerAndItsNotificationOpensTheirOrders() throws Exception {
        String code = workerBooks();
        OrdersActivity orders = workerLogsIn(code);
        assertEquals(0, rows(orders));
        masterRecordsOrder();
        waitFor(() -> rows(orders) == 1);

        orders.finish();
        masterRecordsOrder();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您有新的业绩！", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // A null intent is what Android passes when it restarts a sticky service. The service must
        // handle it before the tapped intent arrives.
        Robolectric.buildService(PaybillService.class).create().get().onStartCommand(null, 0, 3); // a sticky restart
        // The notification's saved intent goes to a fresh service, which must start
        // OrdersActivity, where both orders are then listed.
        Robolectric.buildService(PaybillService.class, tap).create().startCommand(0, 2);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), opened.getComponent().getClassName());
        OrdersActivity again = Robolectric.buildActivity(OrdersActivity.class, opened).setup().get();
        assertEquals(2, rows(again));
    }

    /**
     * Another device presents this device's token under a different device number. The conflict
     * dialog appears, the shared client is dropped, and OK ends the app.
     */
    @Test
    public void loginFromAnotherDeviceEndsThisOne() throws Exception {
        WorkersActivity workers = createBooks("13800000061");
        String token = new JSONObject(new String(java.nio.file.Files.readAllBytes(RuntimeFiles.appDat().toPath()))).getString("token");
        RawDevice other = new RawDevice(System.getProperty(WebSocketClient.SERVER_PROPERTY));
        other.call(4, 0, new JSONObject().put("token", token).put("dvc_no", "another device").put("app_ver", "1"));
        waitFor(() -> "登入冲突！您的帐号在另一设备登入，您将被迫下线。".equals(dialogMessage()));
        assertTrue(BaseApplication.currentClient == null);
        expectExit(() -> {
            press(OK);
            return null;
        });
        assertTrue(workers.isFinishing());
    }

    /**
     * With the server's minimum version at 99, startup offers an upgrade, and mounted external
     * storage lets the package download. OK installs and exits. A second start shows the same
     * dialog, and Cancel exits too, so the upgrade cannot be skipped.
     */
    @Test
    public void upgradeIsOfferedDownloadedAndForced() throws Exception {
        createBooks("13800000063");
        server.minVersion = 99;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        android.app.Activity startup = restart();
        waitFor(() -> "发现新版本，请升级后使用。".equals(dialogMessage()));
        final Intent[] install = new Intent[1];
        expectExit(() -> {
            press(OK);
            waitFor(() -> (install[0] = shadowOf(startup).getNextStartedActivity()) != null);
            return null;
        });
        // The install intent may be started before or after expectExit returns, hence the second
        // look.
        if (install[0] == null)
            install[0] = shadowOf(startup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file must hold exactly the stub server's package body.
        assertEquals("stub upgrade package", new String(java.nio.file.Files.readAllBytes(new java.io.File(install[0].getData().getPath()).toPath())));

        android.app.Activity again = restart();
        // Requiring MainActivity.instance to be the new activity ties the dialog to this start,
        // not the previous one.
        waitFor(() -> "发现新版本，请升级后使用。".equals(dialogMessage()) && MainActivity.instance == again);
        expectExit(() -> {
            press(CANCEL);
            return null;
        });
    }

    /**
     * Stopping the server makes the client report disconnected and the banner show the network
     * message. A new stub server on the same port, seeded with the old tokens, lets the client
     * reconnect and reload the books.
     */
    @Test
    public void lostConnectionShowsTheBannerAndComesBack() throws Exception {
        WorkersActivity workers = createBooks("13800000062");
        server.stop(1000);
        waitFor(() -> !BaseApplication.currentClient.isConnected());
        workers.findViewById(ViewIds.activity_title_left).performClick();
        TextView banner = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) workers.findViewById(ViewIds.banner)).getChildAt(0)).getChildAt(1);
        waitFor(() -> "无法连接服务器，请检查你的网络设置".equals(banner.getText().toString()));

        int port = Integer.parseInt(System.getProperty(WebSocketClient.SERVER_PROPERTY).replaceAll(".*:(\\d+)/.*", "$1"));
        stubs.StubServer back = new stubs.StubServer(port);
        // Copying the tokens keeps the app's saved token valid. Assigning server makes later
        // helpers use the new instance.
        back.tokens.putAll(server.tokens);
        server = back;
        back.start();
        long end = System.currentTimeMillis() + 20000;
        // Each pass advances the main looper by one second so any delayed reconnect posted there
        // can run. The loop fails after 20 s of real time.
        while (!BaseApplication.currentClient.isConnected()) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(50);
            assertTrue(System.currentTimeMillis() < end);
        }
        // Reconnecting is not enough on its own; the account must also be reloaded with its role
        // set.
        waitFor(() -> AgentAccount.instance != null && AgentAccount.instance.role != null);
    }
}
