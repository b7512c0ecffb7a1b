package com.pelvorio.wages;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/**
 * The account jobs: first start, create books, resume books, failed login.
 */
public class AccountTest extends AppTestCase {

    @Test
    public void firstStartWithoutAccountOpensRegistration() throws Exception {
        Activity startup = launch();
        next(startup, RegistActivity.class);
    }

    @Test
    public void createBooksWithPhoneLogsInAsMaster() throws Exception {
        RegistActivity regist = next(launch(), RegistActivity.class);
        regist.phoneEdit.setText("13800000001");
        regist.nextButton.performClick();
        next(regist, WorkersActivity.class);
        assertTrue(regist.getFilesDir().toPath().resolve("app.dat").toFile().exists());
    }
}
