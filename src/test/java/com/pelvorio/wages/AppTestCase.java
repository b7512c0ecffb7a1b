package com.pelvorio.wages;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.app.base.activity.MainActivity;
import com.app.base.core.BaseApplication;
import com.app.util.socket.websocket.WebSocketClient;
import com.pelvorio.wages.control.PaybillService;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/**
 * Starts the stub server on a free port and the app from its manifest, as the host does: the
 * Application, the service it asks for, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the probe closes so the stub server can bind
        // it.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        server = new StubServer(port);
        server.start();
        // start reads this property on every attempt, so all clients reach the stub.
        System.setProperty(WebSocketClient.SERVER_PROPERTY, "ws://localhost:" + port + "/login");
    }

    @After
    public void stopServer() throws Exception {
        // Static state outlives a test in the same JVM, so it is reset here.
        BaseApplication.releaseAll();
        MainActivity.instance = null;
        com.pelvorio.commission.AgentAccount.instance = null;
        // Reset by reflection: lockShown to false, lastPauseTime to null.
        for (String field : new String[] { "lockShown", "lastPauseTime" }) {
            java.lang.reflect.Field f = com.pelvorio.wages.control.BaseActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, field.equals("lockShown") ? (Object) false : null);
        }
        java.lang.reflect.Field started = com.app.base.core.AppUpdater.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, false);
        server.stop(1000);
    }

    /** Runs the service that the Application started, then the launcher activity. */
    protected Activity launch() {
        // The Application asked for this service while starting; a missing intent fails the test.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        // startCommand(0, 1): no flags, start id 1.
        Robolectric.buildService(PaybillService.class, service).create().startCommand(0, 1);
        return Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    /** Quits the app's connection and starts it again from its service and launcher activity. */
    protected Activity restart() {
        // Unlike stopServer, AgentAccount.instance and the stub server are kept.
        BaseApplication.releaseAll();
        MainActivity.instance = null;
        // The service is started with the start action, not from the Application's queued intent.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PaybillService.class).setAction("start");
        Robolectric.buildService(PaybillService.class, start).create().startCommand(0, 1);
        return Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    /** Creates books with this phone through the registration screen; returns the staff screen. */
    protected WorkersActivity createBooks(String phone) throws Exception {
        RegistActivity regist = regist(launch());
        regist.phoneEdit.setText(phone);
        regist.nextButton.performClick();
        return next(regist, WorkersActivity.class);
    }

    /** Waits for the registration screen, and for the connection that its buttons use. */
    protected RegistActivity regist(Activity startup) throws Exception {
        RegistActivity regist = next(startup, RegistActivity.class);
        // Buttons that send before the client connects get a failed reply at once.
        waitFor(() -> BaseApplication.currentClient.isConnected());
        return regist;
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second limit; the 10 ms sleep lets server threads answer between idles.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever the socket threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            // The failure message carries the latest dialog and toast.
            assertTrue("timed out; dialog: " + dialogMessage() + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another one, and creates that one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda keeps the one that ended the
        // wait.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(expected.getName()));
        T activity = (T) Robolectric.buildActivity(expected, started[0]).setup().get();
        // returnTo later delivers the result with the intent that started this activity.
        startedBy.put(activity, started[0]);
        return activity;
    }

    private final java.util.Map<Activity, Intent> startedBy = new java.util.HashMap<Activity, Intent>();

    /** Hands a finished activity's result back to the one that started it. */
    protected void returnTo(Activity parent, Activity child) throws Exception {
        // Waits for finish before reading the result code and data.
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(startedBy.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an options menu item, as the user does after the title bar's right button. */
    protected void menu(Activity activity, int itemId) {
        // Filled as the framework does, create then prepare, so items hidden in prepare are not
        // found.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertNotNull("menu item", menu.findItem(itemId));
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    protected boolean menuOffers(Activity activity, int itemId) {
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(itemId) != null;
    }

    /** Presses a button of the dialog on top (which BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    protected void press(int which) throws Exception {
        // Times out after ten seconds if no dialog ever shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Only AlertDialogs work here; any other dialog fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button button = dialog.getButton(which);
        button.performClick();
        // Idling runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the index-th button of a segmented bar. */
    protected void tab(Activity activity, int barId, int index) {
        ((android.view.ViewGroup) activity.findViewById(barId)).getChildAt(index).performClick();
    }

    protected String dialogMessage() {
        if (ShadowDialog.getLatestDialog() == null)
            return null;
        // String.valueOf turns a null message into the text "null".
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    /** Adds a worker through the staff screen's menu; returns the worker screen after saving. */
    protected void addWorker(WorkersActivity workers, String name, int wagesType, String base) throws Exception {
        menu(workers, ViewIds.action_add_new_staff);
        WorkerActivity worker = next(workers, WorkerActivity.class);
        ((android.widget.EditText) worker.findViewById(ViewIds.editText2)).setText(name);
        tab(worker, ViewIds.seg_wages_type, wagesType);
        worker.baseWagesEdit.setText(base);
        worker.findViewById(ViewIds.button1).performClick();
        // The result goes back to the staff screen the way the framework would deliver it.
        returnTo(workers, worker);
    }

    /** Adds a product through the products screen's + button. */
    protected void addProduct(ProductsActivity products, String name, String price, int cmsType, String cms) throws Exception {
        products.findViewById(ViewIds.activity_title_right).performClick();
        ProductActivity product = next(products, ProductActivity.class);
        product.nameEdit.setText(name);
        product.priceEdit.setText(price);
        // The type is tapped while the commission field is empty, so nothing is converted.
        tab(product, ViewIds.seg_cms_type, cmsType);
        product.commissionEdit.setText(cms);
        product.findViewById(ViewIds.button1).performClick();
        returnTo(products, product);
    }

    protected ProductsActivity openProducts(WorkersActivity workers) throws Exception {
        menu(workers, ViewIds.action_products_setup);
        return next(workers, ProductsActivity.class);
    }

    /** Taps the index-th tile of a grid screen. */
    protected void tapTile(Activity activity, int index) {
        // Taps the tile's face, not its outer container.
        tileFace(activity, index).performClick();
    }

    /** What the index-th tile of a grid screen shows and takes taps on. */
    protected android.view.View tileFace(Activity activity, int index) {
        // Each tile is a group whose first child is the face that takes taps.
        return ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(ViewIds.al_views)).getChildAt(index)).getChildAt(0);
    }

    /** Books with one worker (commission only) and two products: 剪发 50 (10 each), 烫发 200 (15%). */
    protected WorkersActivity shop(String phone) throws Exception {
        WorkersActivity workers = createBooks(phone);
        addWorker(workers, "小王", 0, "0");
        ProductsActivity products = openProducts(workers);
        addProduct(products, "剪发", "50", 0, "10");
        addProduct(products, "烫发", "200", 1, "15");
        // Finished without returnTo; the staff screen is not notified.
        products.finish();
        return workers;
    }

    /** Opens a new order for the first worker from the staff screen's + button. */
    protected OrderActivity newOrder(WorkersActivity workers) throws Exception {
        return newOrder(workers, 0);
    }

    protected OrderActivity newOrder(WorkersActivity workers, int worker) throws Exception {
        workers.findViewById(ViewIds.btn_add).performClick();
        SelectWorkerActivity select = next(workers, SelectWorkerActivity.class);
        tapTile(select, worker);
        return next(select, OrderActivity.class);
    }

    /** Types a PIN on the pad that is showing and waits until it is checked. */
    protected void enterPin(Activity activity, String pin) throws Exception {
        // Each digit picks its button by digit - '0'; a non-digit character throws an index
        // exception.
        for (char digit : pin.toCharArray())
            activity.findViewById(new int[] { ViewIds.pass_b0, ViewIds.pass_b1, ViewIds.pass_b2, ViewIds.pass_b3, ViewIds.pass_b4,
                    ViewIds.pass_b5, ViewIds.pass_b6, ViewIds.pass_b7, ViewIds.pass_b8, ViewIds.pass_b9 }[digit - '0']).performClick();
        // Done when the pad is gone or its delete button is hidden.
        waitFor(() -> activity.findViewById(ViewIds.pass_b1) == null
                || activity.findViewById(ViewIds.delete_pin).getVisibility() == android.view.View.GONE);
    }

    protected String pinTip(Activity activity) {
        return ((android.widget.TextView) activity.findViewById(ViewIds.pass_atv1)).getText().toString();
    }

    /** Thrown instead of ending the test's process where the app exits. */
    protected static class ExitTrapped extends SecurityException {
        /**
         * The status passed to System.exit.
         */
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }

    /** Runs an action that ends with the app exiting (System.exit), and checks that it does. */
    @SuppressWarnings("removal")
    protected void expectExit(Callable<Object> action) throws Exception {
        SecurityManager previous = System.getSecurityManager();
        // Everything but exit is allowed; needs a JVM that still permits setting a security
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            action.call();
            // Spins until the exit arrives; after ten seconds the assertion fails and propagates.
            waitFor(() -> false);
        } catch (ExitTrapped exit) {
            // Only exit status 0 passes.
            assertTrue(exit.status == 0);
        } catch (RuntimeException e) {
            // An exit thrown inside a callback may arrive wrapped; any cause chain holding
            // ExitTrapped counts.
            Throwable cause = e;
            while (cause != null && !(cause instanceof ExitTrapped))
                cause = cause.getCause();
            if (cause == null)
                throw e;
        } finally {
            // Restored even when the action fails, so later tests can exit normally.
            System.setSecurityManager(previous);
        }
    }

    protected int tiles(Activity activity) {
        return ((android.view.ViewGroup) activity.findViewById(ViewIds.al_views)).getChildCount();
    }

    /**
     * Dialog button ids for press: positive and negative.
     */
    protected static final int OK = DialogInterface.BUTTON_POSITIVE;
    protected static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
}
