/*
 * Robolectric tests that drive the registration flow against the stub server: a first launch
 * without books, creating books with or without a phone, getting books back with a texted code,
 * and a login refused once the server forgets its tokens. Each test steps through the screens with
 * AppTestCase's launch, restart and next, which idle the main looper until the app starts the
 * expected activity.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs: first start, create books, resume books, failed login.
 */
public class AccountTest extends AppTestCase {

    @Test
    public void firstStartWithoutAccountOpensRegistration() throws Exception {
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() instanceof WagesSheetApplication);
        Activity startup = launch();
        assertTrue(startup.findViewById(android.R.id.content) != null);
        // Without books, the startup screen moves on to registration.
        RegistActivity regist = next(startup, RegistActivity.class);
        com.app.base.activity.MainActivity.showToast("再见");
        regist.finish();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("再见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createdBooksLogInStraightAtTheNextStart() throws Exception {
        WorkersActivity workers = createBooks("13800000001");
        // Creating books leaves app.dat in the files directory; with it, a restart goes straight
        // to the staff screen.
        assertTrue(workers.getFilesDir().toPath().resolve("app.dat").toFile().exists());
        next(restart(), WorkersActivity.class);
    }

    @Test
    public void createBooksWithoutPhoneAsksFirst() throws Exception {
        RegistActivity regist = regist(launch());
        // Pressing next with the phone left empty asks for confirmation before the books are made.
        regist.nextButton.performClick();
        assertEquals("您确定暂时不绑定手机号码吗？", dialogMessage());
        press(OK);
        next(regist, WorkersActivity.class);
        // books(1) are the first books the stub server holds; declining a phone leaves its phone
        // null.
        assertEquals(null, server.books(1).phone);
    }

    @Test
    public void resumeBooksWithTheTextedCode() throws Exception {
        createBooks("13800000002");
        // Deleting app.dat sends the restart back to registration while the server keeps the
        // books.
        assertTrue(RuntimeFiles.appDat().delete());
        RegistActivity regist = regist(restart());
        tab(regist, ViewIds.seg_period, 1);
        regist.getVerifyCodeButton.performClick();
        // Asking for a code with an empty phone only shows a toast.
        assertEquals(regist.getString(StringIds.input_phone_no_pls), ShadowToast.getTextOfLatestToast());

        regist.phoneEdit.setText("13800000002");
        regist.getVerifyCodeButton.performClick();
        press(OK);
        // Once the code is sent, the code field opens and the button stays disabled.
        waitFor(() -> regist.verifyCodeEdit.isEnabled() && !regist.getVerifyCodeButton.isEnabled());
        // A code with an extra leading character must be refused with the error dialog before the
        // right one is accepted.
        regist.verifyCodeEdit.setText("x" + server.lastCode);
        regist.nextButton.performClick();
        waitFor(() -> "验证码错误或已过期".equals(dialogMessage()));
        press(OK);
        regist.verifyCodeEdit.setText(server.lastCode);
        regist.nextButton.performClick();
        next(regist, WorkersActivity.class);
    }

    @Test
    public void revokedTokenSendsBackToRegistration() throws Exception {
        createBooks("13800000003");
        // With no tokens on the server, the stored login is refused at the next start.
        server.tokens.clear();
        Activity startup = restart();
        waitFor(() -> "登录失败，您需要重新验证。".equals(dialogMessage()));
        press(OK);
        next(startup, RegistActivity.class);
    }
}
