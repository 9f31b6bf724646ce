/*
 * Checks the profile screen against LocalBackend, a backend whose tables and received requests the
 * tests can read. The first test stores a known token and waits for the name, points and
 * experience that the backend holds for it. The second test signs a new phone number in through
 * the login flow: it requests a code, reads the code back from the login_codes table and submits
 * it. It then checks the zero-point profile and that the feedback entry opens the feedback web
 * page.
 */
package com.torvarex.tz.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.dialog.HomePopupChainTest;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import oms.mmc.web.WebIntentParams;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void showsTheSignedInUserFromTheBackend() throws Exception {
        LocalBackend.start();
        // The screen loads the profile for the stored token, so the expected texts are whatever
        // the backend holds for this token.
        LoginPrefs.setToken("tok-10001");
        ARouter.getInstance().build("/app_tzqs/mine").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, started).setup().get();

        TextView name = mine.findViewById(R.id.name);
        // Polls for up to 1500 rounds, stopping as soon as the name is non-empty. Each round
        // sleeps 50 ms of real time for the network reply, then advances the paused main looper by
        // 100 ms so posted callbacks run. A timeout shows up as a wrong name in the assertion
        // below.
        for (int i = 0; i < 1500 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("小灵", name.getText().toString());
        assertEquals("积分：1280", ((TextView) mine.findViewById(R.id.score)).getText().toString());
        assertEquals("经验：1.3万", ((TextView) mine.findViewById(R.id.experience)).getText().toString());
    }

    @Test
    public void aNewPhoneAccountSeesItsZeroPointsAndFeedbackOpensTheFeedbackPage() throws Exception {
        // Resetting the backend and clearing the stored token make the flow start signed out,
        // without rows left by earlier tests.
        LocalBackend.start().reset();
        LoginPrefs.clearToken();
        // The login service is looked up by its router path and asked to start the pre-login step
        // from a throwaway host activity. The screen it opens is taken from the started-activity
        // queue and built as the phone login screen.
        LoginService service = (LoginService) RouterHelper.navigate("/logins/main");
        service.goPreLogin(null, Robolectric.setupActivity(FragmentActivity.class), null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, opened).setup().get();
        ((EditText) login.findViewById(com.lanvovo.dashi.login.R.id.login_phone)).setText("13900000009");
        login.findViewById(com.lanvovo.dashi.login.R.id.login_get_code).performClick();
        // Requesting a code is asynchronous, so the test waits until the backend has stored a code
        // row for this number, then types that code into the form.
        HomePopupChainTest.await(() -> LocalBackend.find(LocalBackend.table("login_codes"), "mobile", "13900000009") != null);
        ((EditText) login.findViewById(com.lanvovo.dashi.login.R.id.login_code)).setText(
                LocalBackend.find(LocalBackend.table("login_codes"), "mobile", "13900000009").get("code").getAsString());
        login.findViewById(com.lanvovo.dashi.login.R.id.login_submit).performClick();
        // The wait ends only when a token starting with tok-2 has been stored, which only the
        // login submit can produce here.
        HomePopupChainTest.await(() -> LoginPrefs.getToken() != null && LoginPrefs.getToken().startsWith("tok-2"));

        RouterHelper.navigate("/app_tzqs/mine");
        Intent started;
        // The login flow may have queued other activities first, so intents are drained until the
        // profile screen's intent appears. If the queue runs empty, started becomes null and the
        // loop throws.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!MineActivity.class.getName().equals(started.getComponent().getClassName()));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, started).setup().get();
        TextView score = mine.findViewById(R.id.score);
        // The score text stays empty until the profile reply has been handled, so an empty text
        // means the reply has not arrived yet.
        HomePopupChainTest.await(() -> score.getText().length() > 0);
        assertEquals("积分：0", score.getText().toString());
        assertEquals("经验：0", ((TextView) mine.findViewById(R.id.experience)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.status_view).getVisibility());

        // The app's ActivityTracker fills the stack; it is a singleton of the first test's application here.
        ActivityStack.getInstance().addActivity(mine);
        mine.findViewById(R.id.feed).performClick();
        // The click's start is read from the application shadow's queue and must be the next entry
        // in it.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LingJiWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives its URL inside a serialized WebIntentParams extra stored under
        // LingJiWebActivity.EXTRA_PARAMS.
        assertEquals("https://m.app-host.example/feedback",
                ((WebIntentParams) web.getSerializableExtra(LingJiWebActivity.EXTRA_PARAMS)).getUrl());
    }
}
