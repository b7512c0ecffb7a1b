/*
 * Drives the staff screen under Robolectric, with the test server behind the app. Each test
 * creates books under its own phone number, works the screens by clicks and menu items, then
 * checks both what is shown and the agent rows the server stored. Every test reads the server's
 * books number 1, so each expects its books to be the first the server holds. The adding, editing,
 * deleting and inviting tests start from an empty grid, so the worker they add is always tile 0.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.pelvorio.commission.AgentAccount;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Staff jobs on the master's staff screen: the grid, add, edit, delete and invite a worker.
 */
public class StaffTest extends AppTestCase {

    /**
     * The xxhdpi qualifier fixes the density at 3, and the pixel offset checked below depends on
     * it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    public void staffGridShowsWorkersAndTogglesCashFlow() throws Exception {
        WorkersActivity workers = createBooks("13800000010");
        assertEquals(0, tiles(workers));
        // The arguments are name, wages type and base wages as typed. The next test shows type 1
        // and "1500" stored as agent_wages_type 1 and agent_wages_base 1500.0.
        addWorker(workers, "小王", 2, "1000");
        assertEquals(1, tiles(workers));
        android.view.View tile = ((android.view.ViewGroup) workers.findViewById(ViewIds.al_views)).getChildAt(0);
        assertEquals(24, ((android.widget.AbsoluteLayout.LayoutParams) tile.getLayoutParams()).x); // 8dp at 3x
        assertEquals("小王", ((Button) tileFace(workers, 0)).getText().toString());
        // The left title button switches the screen between the staff grid and the cash-flow view.
        // It is pressed twice to show that a second press brings the grid back.
        workers.findViewById(ViewIds.activity_title_left).performClick();
        assertEquals("流水账", ((TextView) workers.findViewById(ViewIds.activity_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, workers.findViewById(ViewIds.bill_wrap).getVisibility());
        workers.findViewById(ViewIds.activity_title_left).performClick();
        assertEquals("员工", ((TextView) workers.findViewById(ViewIds.activity_title)).getText().toString());
    }

    @Test
    public void addedWorkerIsKeptByTheServer() throws Exception {
        WorkersActivity workers = createBooks("13800000011");
        addWorker(workers, "小李", 1, "1500");
        JSONObject row = server.books(1).rows("agents").get(0);
        assertEquals("小李", row.getString("agent_nick_name"));
        assertEquals(1, row.getInt("agent_wages_type"));
        // The base is compared as a double with zero tolerance, so it must be stored as exactly
        // 1500.
        assertEquals(1500.0, row.getDouble("agent_wages_base"), 0);
        // A new worker gets agent_status 1. The edit test shows segment 1 of seg_sales_status
        // stored as status 2.
        assertEquals(1, row.getInt("agent_status"));
        // Restarting makes the app load its agents again, so this checks the worker through
        // AgentAccount rather than the grid.
        next(restart(), WorkersActivity.class);
        assertEquals("小李", ((com.pelvorio.commission2.Agent) AgentAccount.instance.agents.getAt(0)).getNickName());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        WorkersActivity workers = createBooks("13800000012");
        menu(workers, ViewIds.action_add_new_staff);
        WorkerActivity worker = next(workers, WorkerActivity.class);
        // Saving with the name left empty must only raise the dialog. The assertion after it
        // checks that no agent row reached the server.
        worker.findViewById(ViewIds.button1).performClick();
        assertEquals("姓名或工号不能为空!", dialogMessage());
        assertTrue(server.books(1).rows("agents").isEmpty());
    }

    /** Adds a worker and opens their orders from their tile. */
    private OrdersActivity workerOrders(WorkersActivity workers, String name) throws Exception {
        addWorker(workers, name, 0, "0");
        tapTile(workers, 0);
        return next(workers, OrdersActivity.class);
    }

    @Test
    public void editWorkerFromTheirOrders() throws Exception {
        WorkersActivity workers = createBooks("13800000013");
        OrdersActivity orders = workerOrders(workers, "小张");
        menu(orders, ViewIds.action_edit_staff);
        WorkerActivity worker = next(orders, WorkerActivity.class);
        assertEquals("员工信息", worker.getTitle().toString());
        ((android.widget.EditText) worker.findViewById(ViewIds.editText2)).setText("张三");
        tab(worker, ViewIds.seg_sales_status, 1);
        // An empty base is refused. The "0" set after the dialog is accepted, so zero is a valid
        // base.
        worker.baseWagesEdit.setText("");
        worker.findViewById(ViewIds.button1).performClick();
        assertEquals("请输入正确的底薪!", dialogMessage());
        press(OK);
        worker.baseWagesEdit.setText("0");
        worker.findViewById(ViewIds.button1).performClick();
        // The server's row is read only once the screen has finished, which is after the save has
        // gone through.
        waitFor(worker::isFinishing);
        JSONObject row = server.books(1).rows("agents").get(0);
        assertEquals("张三", row.getString("agent_nick_name"));
        assertEquals(2, row.getInt("agent_status"));
    }

    @Test
    public void unknownWorkerIdIsInvalid() throws Exception {
        WorkersActivity workers = createBooks("13800000014");
        // No worker 999 exists in fresh books, so the screen must reject the id as soon as it is
        // set up.
        android.content.Intent intent = new android.content.Intent(workers, WorkerActivity.class).putExtra("agent_id", 999);
        WorkerActivity worker = org.robolectric.Robolectric.buildActivity(WorkerActivity.class, intent).setup().get();
        assertEquals("无效员工", dialogMessage());
        press(OK);
        assertTrue(worker.isFinishing());
    }

    @Test
    public void deleteWorkerWithoutLockedOrders() throws Exception {
        WorkersActivity workers = createBooks("13800000015");
        OrdersActivity orders = workerOrders(workers, "小赵");
        menu(orders, ViewIds.action_delete);
        // The first OK confirms the delete. The success dialog is awaited because the delete
        // finishes only after the server replies.
        press(OK);
        waitFor(() -> "删除成功.".equals(dialogMessage()));
        press(OK);
        assertTrue(orders.isFinishing());
        assertTrue(server.books(1).rows("agents").isEmpty());
        // Back on the grid, the deleted worker's tile must be gone as well.
        returnTo(workers, orders);
        assertEquals(0, tiles(workers));
    }

    @Test
    public void inviteWorkerShowsCodeAndCancels() throws Exception {
        WorkersActivity workers = createBooks("13800000016");
        OrdersActivity orders = workerOrders(workers, "小钱");
        menu(orders, ViewIds.action_invite_staff);
        InviteActivity invite = next(orders, InviteActivity.class);
        Button button = (Button) invite.findViewById(ViewIds.button2);
        TextView code = (TextView) invite.findViewById(ViewIds.labelInviteCode);
        button.performClick();
        // The test waits until a code appears. Six characters is the length of the codes the
        // server hands out.
        waitFor(() -> code.getText().length() == 6);
        assertEquals(invite.getString(StringIds.cancel_invite), button.getText().toString());
        assertEquals(invite.getString(StringIds.invite_code_tip2), ((TextView) invite.findViewById(ViewIds.labelTip)).getText().toString());
        // The shown code must be a key in the server's tokens, which is what a worker later logs
        // in with.
        assertTrue(server.tokens.containsKey(code.getText().toString()));
        // A second press cancels the invite after its confirmation: the code is cleared and the
        // button reads "invite" again.
        button.performClick();
        press(OK);
        assertEquals("", code.getText().toString());
        assertEquals(invite.getString(StringIds.invite_staff), button.getText().toString());
    }
}
