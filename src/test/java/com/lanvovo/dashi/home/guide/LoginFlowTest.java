/*
 * Drives real login flows page by page under Robolectric. Robolectric only records the intents the
 * app starts. The next helper takes each recorded intent, builds and shows that activity, mimics
 * FLAG_ACTIVITY_CLEAR_TOP by destroying pages from its own task list, and registers the page with
 * ActivityStack. The tests cover three paths: welcome to guide to phone login; guide to GM login
 * with a country pick, a refused code and then a good one; and a visitor who signs in from a live
 * room's input, gets a new home and IM login, and chats in the room. LocalBackend is reset before
 * each test, and every page the test built is closed, newest first, afterwards.
 */
package com.lanvovo.dashi.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.livestream.engine.tim.IMMessageConverter;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.login.gmlogin.GmLoginActivity;
import com.lanvovo.dashi.login.gmlogin.view.GmErrorCodeDialog;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.activity.LiveRoomImEventsTest;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomEditInputDialog;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.tencent.imsdk.TIMManager;
import com.torvarex.tz.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** The program's login (one-key, falling back to phone login) from the guide and from /login/login. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The reset runs before each test here, so every login starts from the same tables.
        LocalBackend.start().reset();
        ActivityStack.getInstance().finishAll(); // pages left by earlier tests in this JVM
    }

    @After
    public void leave() {
        ActivityStack.getInstance().finishAll();
        // Closes pages newest first, the way a back stack unwinds.
        for (int i = task.size() - 1; i >= 0; i--) {
            close(task.get(i));
        }
    }

    private static void close(ActivityController<? extends Activity> page) {
        // Skips pages that were already destroyed, for example by the CLEAR_TOP handling in next.
        if (!page.get().isDestroyed()) {
            page.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds. Each round sleeps 10 ms of real time and advances the main looper
        // clock 100 ms, so delayed posts such as countdowns run. That is at most about 5 s real
        // time and 50 s of looper time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The pages this test built, oldest first, as the host's task holds them. */
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();

    /**
     * The next activity the program starts, built and shown. As on a device, an intent with FLAG_ACTIVITY_CLEAR_TOP
     * (standard launch mode) destroys the running page of its class and the pages above it, and a new page starts.
     */
    private <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        // Held in an array so the lambda below can store into it.
        Intent[] started = new Intent[1];
        // Robolectric hands out each started intent only once, so the first one found is kept and
        // not fetched again.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // Runs only for CLEAR_TOP intents. For example, with task holding Welcome, Home, Room and
        // Phone, an intent for Home matches at index 1; Phone, Room and Home are closed from the
        // top, the size drops to 1, and the loop ends.
        for (int i = 0; (started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < task.size(); i++) {
            // Pages already finishing are passed over and are not cleared a second time.
            if (expected.isInstance(task.get(i).get()) && !task.get(i).get().isFinishing()) {
                while (task.size() > i) {
                    close(task.remove(task.size() - 1));
                }
            }
        }
        // Built with the started intent, so its extras and flags reach the new page.
        ActivityController<T> page = Robolectric.buildActivity(expected, started[0]).setup();
        task.add(page);
        // The app's activity stack follows the first Application of this JVM only; each test has its own.
        ActivityStack.getInstance().addActivity(page.get());
        // Runs the work the new page posted while starting, before the test acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    /** Signs in on the phone login page with the code the backend stand-in sent to the mobile. */
    private static void signIn(PhoneLoginActivity phone, String mobile) throws InterruptedException {
        ((EditText) phone.findViewById(com.lanvovo.dashi.login.R.id.login_phone)).setText(mobile);
        // Requests a code, then waits for the sent toast before reading the code from the
        // login_codes row for this mobile.
        phone.findViewById(com.lanvovo.dashi.login.R.id.login_get_code).performClick();
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) phone.findViewById(com.lanvovo.dashi.login.R.id.login_code)).setText(
                LocalBackend.find(LocalBackend.table("login_codes"), "mobile", mobile).get("code").getAsString());
        phone.findViewById(com.lanvovo.dashi.login.R.id.login_submit).performClick();
    }

    /** The first view under view (itself included) that matches. */
    private static View find(View view, java.util.function.Predicate<View> matches) {
        // Depth-first search in child order, so the first match in layout order wins.
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The login-success broadcasts the app sends from now on. */
    private List<String> hearLoginSuccess() {
        List<String> heard = new ArrayList<>();
        // The receiver stays registered to the application for the rest of the test, so the list
        // keeps filling.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("action_login_success"), Context.RECEIVER_NOT_EXPORTED);
        return heard;
    }

    @Test
    public void phoneLoginAfterTheGuideTellsTheAppAndClosesTheLoginPage() throws Exception {
        List<String> heard = hearLoginSuccess();
        // With no token stored, the welcome page routes to the guide, which next asserts.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        View root = guide.getWindow().getDecorView();
        ((ViewPager) find(root, v -> v instanceof ViewPager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Matches on id and isShown, so only the enter view on the page now visible is clicked.
        find(root, v -> v.getId() == R.id.enter && v.isShown()).performClick();

        PhoneLoginActivity phone = next(PhoneLoginActivity.class);
        signIn(phone, "13912345678");

        waitFor(() -> heard.contains("action_login_success"));
        assertTrue(phone.isFinishing());
        // A successful login also finishes the guide that opened the login page.
        assertTrue(guide.isFinishing());
        assertTrue(!LoginPrefs.getToken().isEmpty());
    }

    /** With the server's use_gm_login on, the guide opens GM login: a chosen country, a refused code, then a login. */
    @Test
    public void gmLoginFromTheGuideTakesACountryAndTellsARefusedCode() throws Exception {
        List<String> heard = hearLoginSuccess();
        // The server flag is set before the welcome page loads config, and the wait below confirms
        // the app has picked it up.
        LocalBackend.find(LocalBackend.table("app_config"), "key", "use_gm_login").addProperty("value", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> ConfigManager.getInstance().useGmLogin());
        GuideActivity guide = next(GuideActivity.class);
        View root = guide.getWindow().getDecorView();
        ((ViewPager) find(root, v -> v instanceof ViewPager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        find(root, v -> v.getId() == R.id.enter && v.isShown()).performClick();

        GmLoginActivity gm = next(GmLoginActivity.class);
        TextView country = gm.findViewById(com.lanvovo.dashi.login.R.id.login_gm_country);
        // The default country shown before any pick.
        assertEquals("中国大陆 +86", country.getText().toString());
        country.performClick();
        RecyclerView list = gm.findViewById(com.lanvovo.dashi.login.R.id.login_gm_country_list);
        // Measuring and laying out at 1080 wide and up to 1920 tall makes the RecyclerView create
        // its item views; without this, getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(1).performClick();
        assertEquals("中国香港 +852", country.getText().toString());
        // Choosing a country hides the list again.
        assertEquals(View.GONE, list.getVisibility());

        ((EditText) gm.findViewById(com.lanvovo.dashi.login.R.id.login_phone)).setText("91234567");
        gm.findViewById(com.lanvovo.dashi.login.R.id.login_get_code).performClick();
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String code = LocalBackend.find(LocalBackend.table("login_codes"), "mobile", "91234567").get("code").getAsString();
        EditText codeView = gm.findViewById(com.lanvovo.dashi.login.R.id.login_code);
        // Sends a code that is always wrong: 111111 if the real code is 000000, and 000000
        // otherwise.
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        gm.findViewById(com.lanvovo.dashi.login.R.id.login_submit).performClick();
        // A refused code is reported through GmErrorCodeDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GmErrorCodeDialog);

        codeView.setText(code);
        gm.findViewById(com.lanvovo.dashi.login.R.id.login_submit).performClick();
        waitFor(gm::isFinishing);
        // the guide has routed home and told the app: no request of this test is left in flight
        waitFor(() -> heard.contains("action_login_success"));
        // The stored token is tok- followed by the user id that the backend's users row holds for
        // this mobile.
        assertEquals("tok-" + LocalBackend.find(LocalBackend.table("users"), "mobile", "91234567").get("id").getAsString(),
                LoginPrefs.getToken());
    }

    /**
     * A visitor signs in from a live room's input with a mobile that has no account yet: the login closes the home
     * and the pages above it and starts a new home, which logs the new user in to IM, and the user enters the live
     * again and talks in the room's group.
     */
    @Test
    public void aVisitorWhoSignsInFromTheRoomInputEntersTheLiveAgainSignedIn() throws Exception {
        // An empty uid makes the app treat the user as a visitor.
        LoginPrefs.setUid("");
        // Marking the guide as shown makes the welcome page go straight to the home.
        LoginPrefs.setGuideShown(true);
        // Kept in task so cleanup and CLEAR_TOP handling cover the welcome page too.
        task.add(Robolectric.buildActivity(WelcomeActivity.class).setup());
        HomeActivity home = next(HomeActivity.class);
        // blockingFirst waits for the first live list response and takes its first room.
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        // Granting RECORD_AUDIO up front lets startLiveWithPermission open the room without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        AudioLiveRoomActivity room = next(AudioLiveRoomActivity.class);

        room.findViewById(com.lanvovo.dashi.live.R.id.live_room_bottom_bar_msg_input_view).performClick();
        LoginActivity login = next(LoginActivity.class);
        PhoneLoginActivity phone = next(PhoneLoginActivity.class);
        // The login page forwards to phone login and finishes itself.
        assertTrue(login.isFinishing());
        signIn(phone, "13912345670");

        HomeActivity newHome = next(HomeActivity.class);
        // The new home's CLEAR_TOP intent made next destroy the old home and every page above it.
        assertTrue(home.isDestroyed());
        assertTrue(room.isDestroyed());
        assertTrue(phone.isDestroyed());
        JsonObject user = LocalBackend.find(LocalBackend.table("users"), "mobile", "13912345670");
        // Waits until the IM SDK reports the new user's cloud_id as its logged-in user.
        waitFor(() -> user.get("cloud_id").getAsString().equals(TIMManager.getInstance().getLoginUser()));
        LiveRouter.startLiveWithPermission(newHome, live);
        AudioLiveRoomActivity again = next(AudioLiveRoomActivity.class);
        again.findViewById(com.lanvovo.dashi.live.R.id.live_room_bottom_bar_msg_input_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new home's popup chain may show its dialogs behind the room meanwhile.
        RoomEditInputDialog editBar = (RoomEditInputDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof RoomEditInputDialog).reduce((a, b) -> b).get();
        // Signed in, tapping the input opens the edit bar and starts no login page.
        assertNull(shadowOf(app).getNextStartedActivity());
        ((EditText) editBar.findViewById(com.lanvovo.dashi.live.R.id.live_room_edit_input)).setText("老师晚上好");
        editBar.findViewById(com.lanvovo.dashi.live.R.id.live_room_edit_send).performClick();
        ImComponent chat = (ImComponent) RoomComponentHost.getInstance().getImComponent();
        // The room's IM component lists the sent message once the send completes.
        waitFor(() -> !chat.getMessages().isEmpty());
        assertEquals("老师晚上好", ((IMTextModel) chat.getMessages().get(0)).getText());

        // Reads back the newest message in group g_l1 and checks that it carries the new user's
        // nickname.
        IMMessageInfoModel sent = IMMessageConverter.toMessageInfo(LiveRoomImEventsTest.groupHistory("g_l1", 1).get(0));
        assertEquals("老师晚上好", ((IMTextModel) sent.getMsgInfo()).getText());
        assertEquals(user.get("nickname").getAsString(), sent.getUserInfo().getNickname());
    }
}
