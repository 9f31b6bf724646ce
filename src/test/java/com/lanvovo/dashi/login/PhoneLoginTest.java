/*
 * Runs the login services against LocalBackend. The backend is started once per class and reset
 * after each test, and the stored token is cleared at the same time. Callbacks append to heard, so
 * tests can check which one fired first. waitFor polls a condition between 10 ms sleeps and idles
 * the main looper each round. The phone test goes through the input checks, a code request,
 * reading the issued code from the backend's login_codes table, and submitting it.
 */
package com.lanvovo.dashi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * Login as the app starts it: one-key login (not available here) falls back to the caller, which
 * opens phone login; phone login checks its input, sends a code and logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * JUnit builds a new test object for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onLoginResult(Bundle bundle) {
            heard.add("result");
        }

        @Override
        public void onSessionUpdate(Bundle bundle) {
            heard.add("session");
        }

        @Override
        public void showMessage(String message) {
            // showMessage is recorded with a "token" prefix. The login test expects it to carry
            // the issued token.
            heard.add("token " + message);
        }
    };

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        // start() is expected to return the running backend here, and reset restores its data
        // between tests.
        LocalBackend.start().reset();
        LoginPrefs.clearToken();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 2500 rounds of 10 ms, about 25 seconds, before the last check fails with "timed
        // out".
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String toast() {
        // valueOf turns a missing toast into "null", so the equals checks never get null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyLoginFallsBackToTheCaller() {
        FragmentActivity page = Robolectric.setupActivity(FragmentActivity.class);
        // One-key route: the caller's onLoginResult is expected as the first heard entry once the
        // main looper runs.
        LoginService service = (LoginService) RouterHelper.navigate("/shanyan/logins/main");
        service.goPreLogin(null, page, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("result", heard.get(0));
    }

    @Test
    public void phoneLoginChecksInputSendsCodeAndLogsIn() throws Exception {
        LoginService service = (LoginService) RouterHelper.navigate("/logins/main");
        service.goPreLogin(null, Robolectric.setupActivity(FragmentActivity.class), callback);
        // The phone route must start PhoneLoginActivity. Its intent is then used to build the
        // activity, so any extras reach it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), opened.getComponent().getClassName());
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = activity.findViewById(R.id.login_phone);
        EditText code = activity.findViewById(R.id.login_code);

        // A number starting with 2 must fail the format check, and the toast is read right after
        // the tap.
        phone.setText("23800000001");
        activity.findViewById(R.id.login_get_code).performClick();
        assertEquals("手机号格式不正确", toast());

        // A valid number with an empty code must be refused at submit with the code prompt.
        phone.setText("13800000001");
        activity.findViewById(R.id.login_submit).performClick();
        assertEquals("请输入验证码", toast());

        activity.findViewById(R.id.login_get_code).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        // The code is read from this number's login_codes row, so the test does not depend on how
        // codes are made.
        code.setText(LocalBackend.find(LocalBackend.table("login_codes"), "mobile", "13800000001").get("code").getAsString());
        LoginPrefs.setLoggedIn(false); // as after a logout: the login turns the flag that sharing reads on again
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(() -> !heard.isEmpty());
        // Logging in as user 10001 must report the token, store token and uid in LoginPrefs, and
        // turn the AppSettings login flag on.
        assertEquals("token tok-10001", heard.get(0));
        assertEquals("tok-10001", LoginPrefs.getToken());
        assertEquals("10001", LoginPrefs.getUid());
        assertTrue(AppSettings.getInstance().isLogin());
    }
}
