/*
 * Drives an AudioLiveRoomActivity end to end against the local backend and the IM SDK, signed in
 * as user 10001. Before each test, login fetches the first live from the home API, routes into the
 * room through LiveRouter and builds the activity from the intent the router started. Server
 * events are TIMMessages whose custom elements each hold a JSON pair of type and data, posted to
 * group g_l1 through TIMHub. Tests then inspect views, dialogs, toasts, components or the backend.
 * waitFor polls because some results arrive asynchronously.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.LiveServiceImpl;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.live.room.ui.dialog.ConnectEndDialog;
import com.lanvovo.dashi.live.room.ui.fragment.LiveOverFragment;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomEditInputDialog;
import com.lanvovo.dashi.livestream.engine.tim.IMMessageConverter;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.umeng.analytics.MobclickAgent;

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

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The room's IM: what the server sends to the room's group reaches the room, a user's typed text goes to the
 * group, and leaving quits the group. Entered the way the app does, as the signed-in user 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomImEventsTest {

    /**
     * Robolectric's application, shared by the shadows that record started activities, granted
     * permissions and posted notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in login and used by every test and by leave; one room per test.
     */
    private ActivityController<AudioLiveRoomActivity> room;

    @Before
    public void login() throws Exception {
        // Resetting the backend keeps changes made by one test, such as a follow or a kick, from
        // carrying into the next.
        LocalBackend.start().reset();
        // 10001 is the uid that the kick-out and paid_connect tests target; the messages addressed
        // to 10002 must be ignored.
        LoginPrefs.setUid("10001");
        // blockingFirst holds setup until the IM login completes, so the room enters with a
        // signed-in IM user.
        IMLoginHelper.login("u10001", "sig-10001-0").blockingFirst();
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted before routing, because the test expects startLiveWithPermission to start the
        // room at once and reads that intent next.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        // Robolectric does not launch the started activity itself, so the router's intent is taken
        // and passed to buildActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, intent).setup();
    }

    @After
    public void leave() {
        // The notification test destroys the room itself, so this check keeps the controller from
        // running the teardown twice.
        if (!room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        // The host is a singleton, so releasing it keeps one test's components and room info out
        // of the next test.
        RoomComponentHost.getInstance().release();
    }

    /**
     * Up to 2000 rounds of 10 ms, about 20 seconds. Each round idles the main looper so posted
     * callbacks run. The final assert fails with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The data argument is itself a JSON string and is stored as a string value. For example, data
     * "{}" gives {"type":"live_over","data":"{}"}. That text is encoded as UTF-8 and becomes one
     * custom element.
     */
    private static void addElement(TIMMessage msg, String type, String data) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("data", data);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(body.toString().getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
    }

    /** The server ("admin") sends the room event type with its data to the room's group, to toUid when given. */
    private static void serverSends(String type, String data, String toUid) {
        // Elements are added in a fixed order: the admin sender first, then the event, then the
        // optional to_user target.
        TIMMessage msg = new TIMMessage();
        addElement(msg, "send_user", "{\"uid\":\"admin\",\"nickname\":\"小周\"}");
        addElement(msg, type, data);
        if (toUid != null) {
            addElement(msg, "to_user", "{\"uid\":\"" + toUid + "\"}");
        }
        // g_l1 must match the im_group_id in roomInfo, the group the room is expected to be in.
        TIMHub.post("admin", TIMConversationType.Group, "g_l1", msg);
        // Idling runs the main-thread work the post queued. Tests whose effect comes later still
        // call waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Host t100 and its nickname come from this JSON. Only forbid_type varies between callers.
     */
    private static String roomInfo(String forbidType) {
        return "{\"id\":\"l1\",\"live_id\":\"l1\",\"uid\":\"t100\",\"im_group_id\":\"g_l1\",\"title\":\"阿青的情感夜话\","
                + "\"forbid_type\":\"" + forbidType + "\",\"host_info\":{\"uid\":\"t100\",\"nickname\":\"阿青\"}}";
    }

    /**
     * Clicking the bottom bar's input view either opens the edit dialog or shows a toast. Idling
     * lets either appear before the caller checks.
     */
    private void clickInput() {
        room.get().findViewById(R.id.live_room_bottom_bar_msg_input_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLiveNotificationShowsInTheRoomAndLeavingEndsItReportsTheStayAndQuitsTheGroup() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The live notification is expected while the room is open and gone once it is destroyed.
        assertNotNull(shadowOf(notifications).getNotification(LiveServiceImpl.LIVE_NOTIFICATION_ID));
        room.pause().stop().destroy();
        assertNull(shadowOf(notifications).getNotification(LiveServiceImpl.LIVE_NOTIFICATION_ID));
        // The BrowseLive event is expected to be recorded by the time the room is destroyed.
        assertTrue(MobclickAgent.getEvents().contains("BrowseLive"));

        // After leaving, a listener records whatever reaches this client. A message from another
        // member of g_l1 must not arrive, which shows the group was quit.
        List<TIMMessage> received = new ArrayList<>();
        TIMMessageListener listener = messages -> received.addAll(messages);
        TIMManager.getInstance().addMessageListener(listener);
        TIMHub.post("u2", TIMConversationType.Group, "g_l1", new TIMMessage());
        // Removed before the assert, so the listener does not stay on the shared TIMManager for
        // later tests.
        TIMManager.getInstance().removeMessageListener(listener);
        assertTrue(received.isEmpty());
    }

    @Test
    public void aTypedTextGoesToTheRoomsGroupShowsInTheChatAndAnEmptyOneIsRefused() throws Exception {
        clickInput();
        RoomEditInputDialog editBar = (RoomEditInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(editBar.isShowing());
        EditText input = editBar.findViewById(R.id.live_room_edit_input);
        // Text made only of spaces counts as empty. The refusal toast appears and the dialog stays
        // open.
        input.setText("  ");
        editBar.findViewById(R.id.live_room_edit_send).performClick();
        assertEquals("说点什么再发送吧", ShadowToast.getTextOfLatestToast());
        assertTrue(editBar.isShowing());

        input.setText("老师晚上好");
        editBar.findViewById(R.id.live_room_edit_send).performClick();
        // The sent text reaches the chat list asynchronously, so the test waits for the first
        // entry.
        ImComponent chat = (ImComponent) RoomComponentHost.getInstance().getImComponent();
        waitFor(() -> !chat.getMessages().isEmpty());
        assertEquals("老师晚上好", ((IMTextModel) chat.getMessages().get(0)).getText());
        // The dialog closes only once the text was accepted.
        assertFalse(editBar.isShowing());

        // Another member of the group finds it in the group's messages, sent by user 10001.
        TIMManager.getInstance().login("u2", "sig-2-0", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // groupHistory lists the newest first, so index 0 is the text just sent.
        IMMessageInfoModel sent = IMMessageConverter.toMessageInfo(groupHistory("g_l1", 10).get(0));
        assertEquals("老师晚上好", ((IMTextModel) sent.getMsgInfo()).getText());
        // The sender stored with the message is 10001, the uid that sent it, not u2 who now reads
        // it.
        assertEquals("10001", sent.getUserInfo().getUid());
    }

    /** The latest messages of an IM group, the newest first, as the IM SDK hands them. */
    public static List<TIMMessage> groupHistory(String group, int count) {
        // The list is filled from the callback. It holds messages only if the SDK calls back
        // before getMessage returns. Passing null as the last message asks for the latest ones.
        List<TIMMessage> history = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).getMessage(count, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        history.addAll(messages);
                    }
                });
        return history;
    }

    @Test
    public void theRoomsForbidTypeAllClosesTheInput() throws Exception {
        // Once forbid_type "all" reaches the host's room info, clicking the input shows the forbid
        // toast, opens no dialog and switches the input hint.
        serverSends("room_info", roomInfo("all"), null);
        waitFor(() -> "all".equals(RoomComponentHost.getInstance().getRoomInfo().getForbidType()));
        clickInput();
        assertEquals("直播间禁言中，暂时不能发言", ShadowToast.getTextOfLatestToast());
        // No dialog was opened earlier in this test, so null shows that the click opened none.
        assertNull(ShadowDialog.getLatestDialog());
        TextView input = room.get().findViewById(R.id.msg_input);
        assertEquals(room.get().getString(R.string.live_room_forbid_now), input.getHint().toString());
    }

    @Test
    public void theHostsLiveOverOpensTheOverPage() throws Exception {
        // room_info is sent first so the over page has the host's nickname to show.
        serverSends("room_info", roomInfo("off"), null);
        serverSends("live_over", "{}", null);
        waitFor(() -> room.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof LiveOverFragment));
        // The fragment is attached before its views are bound, so one more idle runs the pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        TextView host = room.get().findViewById(R.id.live_over_teacher_name);
        assertEquals("阿青", host.getText().toString());
    }

    @Test
    public void theLiveOverPageFollowsTheHost() throws Exception {
        // Sets a token for 10001 before the follow click; the other tests do not set one.
        LoginPrefs.setToken("tok-10001");
        serverSends("room_info", roomInfo("off"), null);
        serverSends("live_over", "{}", null);
        // The over page appears asynchronously after live_over, so the test waits for its follow
        // button.
        waitFor(() -> room.get().findViewById(R.id.live_over_follow) != null);
        View follow = room.get().findViewById(R.id.live_over_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.GONE);
        // The follow is checked through the backend's user status for host t100, not only through
        // the hidden button.
        assertTrue(LiveApi.getRoomUserStatus(app, "test", "l1", "t100").blockingFirst().getData().getBaseInfo().isFollowUser());
    }

    @Test
    public void aRewardedApplyCallGiftPutsTheGiftEntryUpAndPlaysTheKoi() throws Exception {
        // Seconds since the epoch plus 600, so the gift expires ten minutes from now and is still
        // valid when handled.
        long expires = System.currentTimeMillis() / 1000 + 600;
        serverSends("user_reward_coin", "{\"is_apply_call\":true,\"giving_expired_at\":" + expires
                + ",\"icon\":\"https://img.app-host.example/files/koi.svga\",\"description\":\"连麦礼物\"}", null);
        View entry = room.get().findViewById(R.id.new_user_gift);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        ViewGroup animations = room.get().findViewById(R.id.live_room_animation_layer);
        // The first child of the animation layer is expected to hold the playing koi animation.
        assertEquals(View.VISIBLE, animations.getChildAt(0).findViewById(R.id.animation_view).getVisibility());
    }

    @Test
    public void aKickOutClosesTheRoomOnlyForTheKickedUser() throws Exception {
        // Kicking 10002 must leave 10001's room open. Idling delivers any resulting message before
        // the check.
        LiveApi.kickOutRoom(app, "test", "l1", "l1", "10002").blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.get().isFinishing());
        LiveApi.kickOutRoom(app, "test", "l1", "l1", "10001").blockingFirst();
        // Only the kick aimed at 10001 finishes the room and shows the kicked-out toast.
        waitFor(() -> room.get().isFinishing());
        assertEquals(room.get().getString(R.string.live_room_kicked_out_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A room component that notes the room events it is handed. */
    public static class RecordingComponent extends BaseRoomComponent {
        /**
         * Events are kept in arrival order. Reward coins are noted with the list size, so one
         * reward prints "coins 1".
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onPopularityUpdate(IMRoomPopularityModel model) {
            events.add("popularity");
        }

        @Override
        public void onFreezeChanged(boolean state) {
            events.add("freeze " + state);
        }

        @Override
        public void onRewardCoins(List<IMUserRewardCoinModel> coins) {
            events.add("coins " + coins.size());
        }
    }

    @Test
    public void popularityFreezeAndRewardCoinsReachTheComponents() throws Exception {
        // The test obtains the host's component of this class. Server events posted below are
        // expected to reach it.
        RecordingComponent component = RoomComponentHost.getInstance().getComponent(RecordingComponent.class);
        serverSends("live_popularity", "{}", null);
        // live_freeze maps to onFreezeChanged(true) and live_restore to onFreezeChanged(false),
        // which is why the expected list holds both states.
        serverSends("live_freeze", "{}", null);
        serverSends("user_reward_coin", "{\"description\":\"小花\"}", null);
        serverSends("live_restore", "{}", null);
        // All four events are awaited before checking their order against the order sent.
        waitFor(() -> component.events.size() == 4);
        assertEquals(List.of("popularity", "freeze true", "coins 1", "freeze false"), component.events);
    }

    @Test
    public void aReservationFloatsByTheStarsLightUpAndTheUsersPaidConnectEndShowsItsSummary() throws Exception {
        serverSends("live_service_reservation", "{\"list\":[{\"nickname\":\"张三丰\",\"teacher_nickname\":\"李老师\"}]}", null);
        ViewGroup danmu = room.get().findViewById(R.id.live_room_danmu);
        // One reservation gives one floating item naming the teacher.
        waitFor(() -> danmu.getChildCount() == 1);
        assertTrue(((TextView) danmu.findViewById(R.id.reservate_teacher)).getText().toString().contains("李老师"));
        // Advancing the looper clock six seconds lets the item's timed removal run, leaving the
        // danmu layer empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, danmu.getChildCount());

        serverSends("star_refresh", "{}", null);
        ViewGroup animations = room.get().findViewById(R.id.live_room_animation_layer);
        // star_refresh is expected to bring the animation layer to three children. The third one's
        // dim mark must be visible.
        waitFor(() -> animations.getChildCount() == 3);
        assertEquals(View.VISIBLE, animations.getChildAt(2).findViewById(R.id.dim_mark).getVisibility());

        // The same paid_connect addressed to 10002 must show no dialog. Only the copy addressed to
        // 10001 opens the ConnectEndDialog.
        serverSends("paid_connect", "{\"connect_time\":150,\"consume_money\":\"30\",\"nickname\":\"李老师\"}", "10002");
        assertNull(ShadowDialog.getLatestDialog());
        serverSends("paid_connect", "{\"connect_time\":150,\"consume_money\":\"30\",\"nickname\":\"李老师\"}", "10001");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectEndDialog);
        TextView summary = ShadowDialog.getLatestDialog().findViewById(R.id.vTime);
        assertTrue(summary.getText().toString().contains("李老师"));
    }
}
