/*
 * Exercises the settings screen on the shared test harness. openSettings creates books and opens
 * settings from the workers screen, and createPin runs the two-entry PIN flow. pinTwoDaysOld
 * backdates the PIN row on the stub server and logs in again so the 24-hour checks pass. Each test
 * then drives buttons and the PIN pad, waits for dialog messages, and checks the screen along with
 * what the stub server or app.dat now holds.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.pelvorio.commission.AgentAccount;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen: PIN, phone, logout, transfer, licence, buy and support.
 */
public class SettingsTest extends AppTestCase {
    /**
     * Set by openSettings, by pinTwoDaysOld and by the logout test. licencePageBuyAndSupport reads
     * the banner from it.
     */
    private WorkersActivity workers;

    private AppInfoActivity openSettings(String phone) throws Exception {
        workers = createBooks(phone);
        menu(workers, ViewIds.action_app_info);
        return next(workers, AppInfoActivity.class);
    }

    /**
     * The pad prompts once to create and once to repeat. The success dialog is dismissed before
     * returning.
     */
    private void createPin(AppInfoActivity info, String pin) throws Exception {
        info.setPasswordButton.performClick();
        assertEquals("创建密码", pinTip(info));
        enterPin(info, pin);
        assertEquals("请再输入一次", pinTip(info));
        enterPin(info, pin);
        waitFor(() -> "密码创建成功，请牢记！".equals(dialogMessage()));
        press(OK);
    }

    /** A PIN made two days ago, as the server keeps it, seen by a fresh login. */
    private AppInfoActivity pinTwoDaysOld() throws Exception {
        // The PIN is kept as the first keyValues row on the server. Moving its insert_time back
        // two days clears the 24-hour cooldown on the next login.
        server.books(1).rows("keyValues").get(0).put("insert_time", DateUtils.format(DateUtils.addDays(new Date(), -2), null));
        workers = next(restart(), WorkersActivity.class);
        // The restart may or may not show the PIN pad; callers have created the PIN as 1234.
        if (workers.findViewById(ViewIds.pass_b1) != null)
            enterPin(workers, "1234");
        menu(workers, ViewIds.action_app_info);
        return next(workers, AppInfoActivity.class);
    }

    /**
     * A mismatched repeat restarts creation, and the created PIN is stored on the server. A wrong
     * old PIN counts the remaining tries down from 3 to 0, and at 0 even the right PIN is refused
     * until cancel_check resets the pad. Clearing sets the server value to null and hides the
     * clear button.
     */
    @Test
    public void createChangeAndClearThePin() throws Exception {
        AppInfoActivity info = openSettings("13800000050");
        assertEquals("当前工资表未受密码保护", info.passwordTitle.getText().toString());
        info.setPasswordButton.performClick();
        enterPin(info, "1234");
        enterPin(info, "4321");
        assertEquals("两次输入不一致，请重输!", pinTip(info));
        enterPin(info, "1111");
        enterPin(info, "1111");
        waitFor(() -> "密码创建成功，请牢记！".equals(dialogMessage()));
        press(OK);
        assertEquals("1111", server.books(1).rows("keyValues").get(0).getString("key_value"));
        assertEquals("当前工资表正受密码保护", info.passwordTitle.getText().toString());

        info.setPasswordButton.performClick();
        assertEquals("请输入老密码", pinTip(info));
        enterPin(info, "9999");
        assertEquals("密码错误，请重试!(最多3次)", pinTip(info));
        for (int i = 0; i < 3; i++)
            enterPin(info, "9999");
        assertEquals("密码错误，请重试!(最多0次)", pinTip(info));
        enterPin(info, "1111");
        assertEquals("密码错误，请重试!(最多0次)", pinTip(info));
        info.findViewById(ViewIds.cancel_check).performClick();
        info.setPasswordButton.performClick();
        enterPin(info, "1111");
        enterPin(info, "2222");
        enterPin(info, "2222");
        waitFor(() -> "密码修改成功，请牢记！".equals(dialogMessage()));
        press(OK);
        assertEquals("2222", server.books(1).rows("keyValues").get(0).getString("key_value"));

        info.clearPasswordButton.performClick();
        enterPin(info, "2222");
        waitFor(() -> "密码已被取消.".equals(dialogMessage()));
        press(OK);
        waitFor(() -> info.clearPasswordButton.getVisibility() == View.GONE);
        assertTrue(server.books(1).rows("keyValues").get(0).isNull("key_value"));
    }

    /**
     * After the PIN exists, stopping the workers screen and resuming it just over two seconds
     * later brings up the PIN pad. The right PIN removes it.
     */
    @Test
    public void comingBackAfterAWhileShowsThePinPad() throws Exception {
        AppInfoActivity info = openSettings("13800000051");
        createPin(info, "1234");
        info.finish();
        ActivityController<WorkersActivity> controller = Robolectric.buildActivity(WorkersActivity.class).setup();
        controller.pause().stop();
        Thread.sleep(2100);
        controller.start().resume();
        WorkersActivity again = controller.get();
        assertEquals("请输入密码", pinTip(again));
        enterPin(again, "1234");
        assertNull(again.findViewById(ViewIds.pass_b1));
    }

    /**
     * Binding a phone is refused both without a PIN and with one less than a day old. After
     * backdating, the PIN is asked for and the input comes prefilled with the current phone. The
     * new number must then reach the screen, the server and, after a fresh login, the account.
     */
    @Test
    public void bindPhoneAfterTheCooldown() throws Exception {
        AppInfoActivity info = openSettings("13800000052");
        info.bindPhoneButton.performClick();
        assertEquals("出于安全保护，您需要在设置密码保护24小时后才能绑定手机号！", dialogMessage());
        press(OK);
        createPin(info, "1234");
        info.bindPhoneButton.performClick();
        assertEquals("出于安全保护，您需要在设置密码保护24小时后才能绑定手机号！", dialogMessage());
        press(OK);

        AppInfoActivity later = pinTwoDaysOld();
        later.bindPhoneButton.performClick();
        enterPin(later, "1234");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13800000052", ((EditText) input.findViewById(ViewIds.text)).getText().toString());
        ((EditText) input.findViewById(ViewIds.text)).setText("13900000052");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "手机号13900000052绑定成功".equals(dialogMessage()));
        press(OK);
        assertEquals("已绑定手机号：13900000052", later.bindPhoneTitle.getText().toString());
        assertEquals("13900000052", server.books(1).phone);
        next(restart(), WorkersActivity.class);
        assertEquals("13900000052", AgentAccount.instance.boundPhone);
    }

    /**
     * Books registered without a phone cannot log out. Once the server binds a phone and pushes
     * the config, logout finishes settings with result 88 and removes every server token.
     * Returning to the workers screen then exits, and the next start fails login and falls back to
     * registration.
     */
    @Test
    public void logoutNeedsABoundPhoneThenRevokesTheToken() throws Exception {
        RegistActivity regist = regist(launch());
        regist.nextButton.performClick();
        press(OK);
        workers = next(regist, WorkersActivity.class);
        menu(workers, ViewIds.action_app_info);
        AppInfoActivity info = next(workers, AppInfoActivity.class);
        info.logoutButton.performClick();
        assertEquals("不能退出登入！为了今后续用此工资表，退出前请先绑定手机号。", dialogMessage());
        press(OK);

        server.books(1).phone = "13800000053";
        server.pushConfig(server.books(1));
        waitFor(() -> "13800000053".equals(AgentAccount.instance.boundPhone));
        info.logoutButton.performClick();
        press(OK);
        waitFor(info::isFinishing);
        assertEquals(88, shadowOf(info).getResultCode());
        assertTrue(server.tokens.isEmpty());
        expectExit(() -> {
            returnTo(workers, info);
            return null;
        });
        RegistActivity after = next(restartAfterExit(), RegistActivity.class);
        assertNotNull(after);
    }

    /**
     * With the token gone, startup shows the login failure dialog, which must be dismissed before
     * registration opens.
     */
    private android.app.Activity restartAfterExit() throws Exception {
        android.app.Activity startup = restart();
        waitFor(() -> "登录失败，您需要重新验证。".equals(dialogMessage()));
        press(OK);
        return startup;
    }

    /**
     * Transfer has two refusals: one without a PIN, and a different one with a PIN made today.
     * After backdating, the transfer succeeds, the saved token in app.dat becomes empty and the
     * server holds no tokens.
     */
    @Test
    public void transferTheBooksAfterTheCooldown() throws Exception {
        AppInfoActivity info = openSettings("13800000054");
        info.transferButton.performClick();
        assertEquals("出于安全保护，您需要在设置密码保护24小时后才能转移工资表！", dialogMessage());
        press(OK);
        createPin(info, "1234");
        info.transferButton.performClick();
        assertEquals("出于安全保护，您当前不能转移工资表，请明天重试！", dialogMessage());
        press(OK);

        AppInfoActivity later = pinTwoDaysOld();
        later.transferButton.performClick();
        enterPin(later, "1234");
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("工资表已从本机转出"));
        JSONObject saved = new JSONObject(new String(java.nio.file.Files.readAllBytes(RuntimeFiles.appDat().toPath())));
        assertEquals("", saved.getString("token"));
        assertTrue(server.tokens.isEmpty());
    }

    /**
     * Fresh books are expired at once, so the banner says so and the licence line shows today's
     * date. A payment push whose trace is unpaid leaves the buy page open, and after markPaid the
     * same push closes it with RESULT_OK. The title's right button opens support at the account's
     * support URL.
     */
    @Test
    public void licencePageBuyAndSupport() throws Exception {
        AppInfoActivity info = openSettings("13800000055");
        TextView banner = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) workers.findViewById(ViewIds.banner)).getChildAt(0)).getChildAt(1);
        assertEquals("程序已过期，点击购买。", banner.getText().toString());
        String today = DateUtils.format(new Date(), "yyyy-MM-dd");
        assertEquals("软件有效期: " + today, info.licenseText.getText().toString());

        info.findViewById(ViewIds.btn_buy_now).performClick();
        BuyActivity buy = next(info, BuyActivity.class);
        assertEquals(AgentAccount.instance.buyUrl, shadowOf((WebView) buy.findViewById(ViewIds.webbiew)).getLastLoadedUrl());
        sendPayment(buy, "trace-1");
        // The pause and idle give any work started by the unpaid push time to finish, so the check
        // below is not made too early.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!buy.isFinishing());
        server.markPaid("trace-1");
        sendPayment(buy, "trace-1");
        waitFor(buy::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(buy).getResultCode());

        info.findViewById(ViewIds.activity_title_right).performClick();
        SupportActivity support = next(info, SupportActivity.class);
        assertEquals(AgentAccount.instance.supportUrl, shadowOf((WebView) support.findViewById(ViewIds.webbiew)).getLastLoadedUrl());
    }

    /** The purchase page's server push: the new config and the payment's trace. */
    private void sendPayment(BuyActivity buy, String trace) throws Exception {
        // The push is type 5, with obj holding a JSON array string of an empty config object and
        // the trace. notifyMessage delivers it as a server message would, and the idle runs what
        // it posts to the main thread.
        JSONObject push = new JSONObject().put("type", 5).put("obj", new JSONArray().put(new JSONObject()).put(trace).toString());
        com.app.base.activity.MainActivity.notifyMessage(push.toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Pushing a valid date two days ahead makes the banner count down 2 days. Tapping the banner
     * opens settings with page3 showing.
     */
    @Test
    public void bannerCountsDownTheLastDaysAndOpensTheLicencePage() throws Exception {
        workers = createBooks("13800000056");
        server.books(1).validDate = DateUtils.format(DateUtils.addDays(new Date(), 2), "yyyy-MM-dd");
        server.pushConfig(server.books(1));
        waitFor(() -> AgentAccount.instance.daysRemaining() > 0);
        workers.findViewById(ViewIds.activity_title_left).performClick();
        android.view.ViewGroup bannerView = (android.view.ViewGroup) workers.findViewById(ViewIds.banner);
        TextView text = (TextView) ((android.view.ViewGroup) bannerView.getChildAt(0)).getChildAt(1);
        waitFor(() -> "程序将在2天后到期，点击购买。".equals(text.getText().toString()));
        bannerView.performClick();
        AppInfoActivity info = next(workers, AppInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(ViewIds.page3).getVisibility());
    }
}
