/*
 * Enters the live room the way the app does, once per test and as a chosen uid, then checks which
 * bottom bar the role gets and what its buttons do. An empty uid is treated as a visitor, t100 as
 * the live's host and 10001 as a signed-in user. setUp maps the router's login path to a local
 * activity, so tests can assert where visitors are sent by class name. startedScreen reads the
 * next started activity, so each check sees only screens started since the last read.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.widget.bottombar.input.ShopBottomBar;
import com.lanvovo.dashi.live.room.widget.bottombar.input.TeacherBottomBar;
import com.lanvovo.dashi.live.room.widget.bottombar.input.VisitorBottomBarItem;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

/** The room's bottom bar per role, entered the way the app does (LiveRouter with the backend's live, host t100). */
@RunWith(RobolectricTestRunner.class)
public class BottomBarComponentTest {

    /** Stands for the login screen at the path the room sends visitors to. */
    public static class Login extends FragmentActivity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity home;
    private ActivityController<AudioLiveRoomActivity> room;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start().reset();
        // The route maps /login/login to the Login class above, so the started intent names a
        // class the tests can compare.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/login/login",
                RouteMeta.build(RouteType.ACTIVITY, Login.class, "/login/login", "login", null, -1, Integer.MIN_VALUE)));
        // Acts as the launching activity that LiveRouter starts the room from.
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void leave() {
        // Every test enters through enterAs, so room is always set here.
        room.pause().stop().destroy();
    }

    private BottomBarComponent enterAs(String uid) {
        // The uid stored here decides the bar: "" gives VisitorBottomBarItem, t100 gives
        // TeacherBottomBar and 10001 gives ShopBottomBar.
        LoginPrefs.setUid(uid);
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Idling lets the room's pending setup run before the host's bottom bar component is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (BottomBarComponent) RoomComponentHost.getInstance().getBottomBarComponent();
    }

    private void click(int id) {
        room.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String startedScreen() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started since the last read.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void aVisitorIsSentToLoginFromTheInputAndTheRewardButton() {
        assertTrue(enterAs("").getBar() instanceof VisitorBottomBarItem);
        click(R.id.live_room_bottom_bar_msg_input_view);
        assertEquals(Login.class.getName(), startedScreen());
        click(R.id.live_room_bottom_bar_reward_btn);
        assertEquals(Login.class.getName(), startedScreen());
    }

    @Test
    public void theHostTeacherTogglesTheMicFromTheBar() throws Exception {
        assertTrue(enterAs("t100").getBar() instanceof TeacherBottomBar);
        View mic = room.get().findViewById(R.id.live_room_bottom_bar_enable_mic_btn);
        // The starting mic state is read, not assumed, and the test expects the click to invert
        // it.
        boolean wasOpen = LiveStreamManager.getInstance().getAvEngineService().isMicOpen();
        click(R.id.live_room_bottom_bar_enable_mic_btn);
        // Polls up to 200 rounds of 10 ms until the button's selected state flips, idling so
        // callbacks run.
        for (int i = 0; i < 200 && mic.isSelected() == wasOpen; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(!wasOpen, LiveStreamManager.getInstance().getAvEngineService().isMicOpen());
        assertEquals(!wasOpen, mic.isSelected());
    }

    @Test
    public void aUsersInputFollowsTheRoomsForbidTypeAndRewardNeedsNoLogin() {
        assertTrue(enterAs("10001").getBar() instanceof ShopBottomBar);
        // "ordinary" closes the input for this user just as "all" does in the IM test.
        setForbidType("ordinary");
        click(R.id.live_room_bottom_bar_msg_input_view);
        assertEquals("直播间禁言中，暂时不能发言", ShadowToast.getTextOfLatestToast());
        setForbidType("off");
        // Lifting the forbid shows its own toast, produced by the room information update alone.
        assertEquals("已解除禁言", ShadowToast.getTextOfLatestToast());
        click(R.id.live_room_bottom_bar_reward_btn);
        // A signed-in user's reward click starts no screen, unlike a visitor's.
        assertNull(startedScreen());
    }

    /**
     * Mutates the host's room info, then publishes it through the view model as a new
     * RoomInformationModel. The current seat list is kept, or null when no information was
     * published yet, so only the forbid type changes.
     */
    private void setForbidType(String type) {
        IMRoomInfoModel info = RoomComponentHost.getInstance().getRoomInfo();
        info.setForbidType(type);
        RoomInformationModel current = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData();
        LiveRoomDataManager.getInstance().getLiveRoomViewModel()
                .setRoomInformation(new RoomInformationModel(info, current == null ? null : current.getSeatList()));
    }
}
