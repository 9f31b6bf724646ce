/*
 * Drives AudioLiveRoomActivity end to end under Robolectric. Each test starts from a reset
 * LocalBackend, a stored uid and a finished IM login. enter then fetches the first home-feed live,
 * routes to it through LiveRouter with audio permission granted, and launches the activity from
 * the intent the router started. Room components register on the singleton RoomComponentHost,
 * which the tests inspect and which leave releases after every test. waitFor awaits async work by
 * alternating short sleeps with draining the main looper. Chat and mic events are injected through
 * TIMHub and a second ZegoAudioRoom client.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.LiveServiceImpl;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.ui.component.base.CompositeComponent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.module.applycall.gift.ApplyCallGiftComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zego.zegoaudioroom.ZegoAudioRoom;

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

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The room screen entered the way the app does: the home feed's live from the backend stand-in, through LiveRouter.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioLiveRoomActivityTest {

    /**
     * The single application that all the helpers use for API calls, permissions and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        // Reset after start gives every test the same backend data; the seatUp calls in single
        // tests come after this and only affect that test.
        LocalBackend.start().reset();
        LoginPrefs.setUid("10001");
        // blockingFirst holds the test until the IM login has emitted.
        IMLoginHelper.login("u10001", "sig-10001-0").blockingFirst();
    }

    @After
    public void leave() {
        // The host is a singleton, so releasing it keeps one test's components from being seen by
        // the next.
        RoomComponentHost.getInstance().release();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 2000 times at 10 ms each, roughly 20 seconds, and returns as soon as done
        // holds; otherwise the assertion fails with "timed out".
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private ActivityController<AudioLiveRoomActivity> enter() {
        // Takes the first live of the home feed; blockingFirst waits for the backend reply.
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted before routing; the following lines expect the router to have started the room
        // activity.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        // The intent is only recorded by Robolectric, not launched; the activity is built from it
        // below and taken through setup.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AudioLiveRoomActivity.class, intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static List<String> registered() throws Exception {
        Field children = CompositeComponent.class.getDeclaredField("children");
        children.setAccessible(true);
        return new ArrayList<>(((Map<String, ?>) children.get(RoomComponentHost.getInstance())).keySet());
    }

    @Test
    public void enteringRegistersTheComponentsInOrderAndLeavingReleasesThem() throws Exception {
        ActivityController<AudioLiveRoomActivity> room = enter();
        List<String> order = Arrays.asList("ViewComponent", "RoleComponent", "BottomBarComponent", "SeatQueueComponent",
                "ImComponent", "LiveCoreComponent", "RoomTipComponent", "TopBarComponent", "CurrentQuestionComponent",
                "ToolBoxComponent", "ApplyForSeatComponent");
        List<String> registered = registered();
        // retainAll drops every other name but keeps the order, so the assertion checks that all
        // eleven names are present and in this relative order.
        registered.retainAll(order);
        assertEquals(order, registered);
        // Room l1 maps to IM group g_l1 and to AV room id l1.
        assertEquals("g_l1", RoomComponentHost.getInstance().getRoomInfo().getImGroupId());
        assertTrue(LiveRoomManager.getInstance().isRoomOpen());

        // Kept before leaving so its message list can still be checked after the activity is
        // destroyed.
        ImComponent chat = (ImComponent) RoomComponentHost.getInstance().getImComponent();
        assertEquals("l1", LiveStreamManager.getInstance().getAvEngineService().getRoomId());
        // Leaving through pause, stop and destroy must clear the AV room id, remove the chat
        // component, empty the registry and close the room.
        room.pause().stop().destroy();
        assertNull(LiveStreamManager.getInstance().getAvEngineService().getRoomId());
        assertNull(RoomComponentHost.getInstance().getComponent(ImComponent.class));
        assertTrue(registered().isEmpty());
        assertFalse(LiveRoomManager.getInstance().isRoomOpen());
        // A message posted to the old group after leaving, with the looper drained, must not reach
        // the captured chat component.
        TIMHub.post("u2", TIMConversationType.Group, "g_l1", text("还在吗"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.getMessages().isEmpty());
    }

    @Test
    public void theLiveNotificationNamesTheHost() throws Exception {
        ActivityController<AudioLiveRoomActivity> room = enter();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under LIVE_NOTIFICATION_ID is inflated from its contentView, and
        // its name view must show the host of the entered live.
        View shown = shadowOf(manager).getNotification(LiveServiceImpl.LIVE_NOTIFICATION_ID).contentView
                .apply(app, new FrameLayout(app));
        assertEquals("阿青", ((TextView) shown.findViewById(R.id.name)).getText().toString());
        room.pause().stop().destroy();
    }

    /** A text as another app user sends it: the text and the sender's "send_user" element. */
    private static TIMMessage text(String text) {
        // Builds a group message with a text element and a custom element for the sender.
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        TIMCustomElem sender = new TIMCustomElem();
        // The custom element's "data" field is itself a JSON string, hence the doubly escaped
        // quotes; it is sent as UTF-8 bytes.
        sender.setData("{\"type\":\"send_user\",\"data\":\"{\\\"uid\\\":\\\"u2\\\",\\\"nickname\\\":\\\"小周\\\"}\"}"
                .getBytes(StandardCharsets.UTF_8));
        msg.addElement(sender);
        return msg;
    }

    @Test
    public void aSecondUsersChatMessageShowsInTheChatList() throws Exception {
        ActivityController<AudioLiveRoomActivity> room = enter();
        // Posted to the room's group after entering; waitFor lets delivery finish on the main
        // looper, then the text and the sender's nickname from the send_user element are checked.
        TIMHub.post("u2", TIMConversationType.Group, "g_l1", text("老师好"));
        ImComponent chat = (ImComponent) RoomComponentHost.getInstance().getImComponent();
        waitFor(() -> !chat.getMessages().isEmpty());
        IMTextModel shown = (IMTextModel) chat.getMessages().get(0);
        assertEquals("老师好", shown.getText());
        assertEquals("小周", shown.getSendUser().getNickname());
        room.pause().stop().destroy();
    }

    @Test
    public void theQuestionPanelShowsTheFirstSeatedUsersQuestionAndMicState() throws Exception {
        // Seats user u201 on the backend before entering, so the question panel has a first seated
        // user to show.
        LiveApi.seatUp(app, "test", "l1", "l1", "u201").blockingFirst();
        ActivityController<AudioLiveRoomActivity> room = enter();
        View panel = room.get().findViewById(R.id.question_view);
        // The question view only appears once the panel has loaded, so the test waits for it
        // rather than reading at once.
        waitFor(() -> panel.findViewById(R.id.question) != null);
        assertEquals("小李", ((TextView) panel.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) panel.findViewById(R.id.question)).getText().toString().contains("感情"));

        // A second audio-room client logs in as u201 and sends a control_mic command whose extra
        // is a nested JSON string with event off_line; the panel's role label must then switch to
        // the offline text and the mic status view becomes visible.
        ZegoAudioRoom asker = new ZegoAudioRoom();
        asker.setUser("u201", "小李");
        asker.loginRoom("l1", code -> { });
        asker.sendCustomCommand("{\"command\":\"control_mic\",\"extra\":\"{\\\"event\\\":\\\"off_line\\\",\\\"uid\\\":\\\"u201\\\"}\"}");
        TextView role = panel.findViewById(R.id.role);
        // contentEquals compares against the CharSequence directly, without calling toString.
        waitFor(() -> "已离线".contentEquals(role.getText()));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.mic_status).getVisibility());
        room.pause().stop().destroy();
    }

    /**
     * The expiry is in seconds since the epoch: now / 1000 plus the offset, so 600 is ten minutes
     * ahead and -1 is one second in the past.
     */
    private static IMUserRewardCoinModel applyCallGift(long expiresInSeconds) {
        IMUserRewardCoinModel gift = new IMUserRewardCoinModel();
        gift.setApplyCall(true);
        gift.setGivingExpiredAt(System.currentTimeMillis() / 1000 + expiresInSeconds);
        return gift;
    }

    @Test
    public void aHeldApplyCallGiftShowsItsEntryUntilItExpires() throws Exception {
        ActivityController<AudioLiveRoomActivity> room = enter();
        RoomComponentHost host = RoomComponentHost.getInstance();
        View root = room.get().findViewById(R.id.new_user_gift).getRootView();
        // Built directly on the running activity's root view and the host, rather than taken from
        // the host's registry.
        ApplyCallGiftComponent gift = new ApplyCallGiftComponent(room.get(), root, host);
        BottomBarComponent bottomBar = (BottomBarComponent) host.getBottomBarComponent();

        // A plain gift and an unexpired apply-call gift: the entry and the bottom-bar gift show,
        // and the toast tells the user about the free call.
        gift.onRewardCoinList(Arrays.asList(new IMUserRewardCoinModel(), applyCallGift(600)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, room.get().findViewById(R.id.new_user_gift).getVisibility());
        assertTrue(bottomBar.isApplyCallGiftShown());
        assertEquals("你获得了连麦礼物，点右下角的礼物即可免费连麦", ShadowToast.getTextOfLatestToast());

        // A list with only an expired apply-call gift hides the entry and clears the bottom-bar
        // flag.
        gift.onRewardCoinList(Arrays.asList(applyCallGift(-1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, room.get().findViewById(R.id.new_user_gift).getVisibility());
        assertFalse(bottomBar.isApplyCallGiftShown());
        room.pause().stop().destroy();
    }

    @Test
    public void aLoginInTheRoomPlaysTheLoginAnimationAndOpensTheAskersCardToTheHost() throws Exception {
        LiveApi.seatUp(app, "test", "l1", "l1", "u201").blockingFirst();
        // Set before enter, so the room is entered as uid t100.
        LoginPrefs.setUid("t100");
        ActivityController<AudioLiveRoomActivity> room = enter();
        View panel = room.get().findViewById(R.id.question_view);
        waitFor(() -> panel.findViewById(R.id.user_avatar) != null);
        // Before the login broadcast, tapping the avatar opens no dialog.
        panel.findViewById(R.id.user_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // The login broadcast plays the login animation once; after that, the same tap opens
        // UserProfileDialog with the seated user's nickname.
        BroadcastUtils.sendBroadcast("action_login_success");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RoomComponentHost.getInstance().getAnimComponent().getLoginAnimationCount());
        panel.findViewById(R.id.user_avatar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserProfileDialog);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.name);
        assertEquals("小李", name.getText().toString());
        room.pause().stop().destroy();
    }

    /** Enters as uid, waits for the question card and logs in from the room; returns the card's avatar. */
    private View enterAndLogIn(String uid, List<ActivityController<AudioLiveRoomActivity>> rooms) throws Exception {
        // The uid is set before enter so the room sees that user; the controller goes into the
        // caller's list so the caller can destroy it.
        LoginPrefs.setUid(uid);
        ActivityController<AudioLiveRoomActivity> room = enter();
        rooms.add(room);
        View panel = room.get().findViewById(R.id.question_view);
        waitFor(() -> panel.findViewById(R.id.user_avatar) != null);
        // Draining the looper after the broadcast lets the receivers run before the avatar is
        // returned.
        BroadcastUtils.sendBroadcast("action_login_success");
        shadowOf(Looper.getMainLooper()).idle();
        return panel.findViewById(R.id.user_avatar);
    }

    @Test
    public void aSecretQuestionsCardOpensToTheHostButNotToOthers() throws Exception {
        // Seats u203, whose card shows a privacy toast to uid 10001. That first room is destroyed
        // before the second entry, so only one room is open at a time.
        LiveApi.seatUp(app, "test", "l1", "l1", "u203").blockingFirst();
        List<ActivityController<AudioLiveRoomActivity>> rooms = new ArrayList<>();
        enterAndLogIn("10001", rooms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方的问题是私密的，不能查看资料", ShadowToast.getTextOfLatestToast());
        rooms.get(0).pause().stop().destroy();

        // Entered as t100, the same tap opens the profile dialog with the seated user's nickname.
        enterAndLogIn("t100", rooms).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserProfileDialog);
        assertEquals("小王", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
        rooms.get(1).pause().stop().destroy();
    }
}
