/*
 * Tests of the room's tool box, seat application, the host's manager action and the reward panel,
 * each driven through views as a user would. A test signs in either directly through LoginPrefs
 * and IM login, or through the phone login page using the code the local backend writes. It then
 * enters the first feed live with enter, which returns once the room has loaded its seat list.
 * Views are found by text after being laid out, and waitFor idles the main looper between 10 ms
 * sleeps so asynchronous backend answers land. The teardown destroys both room activities,
 * releases the component host and clears the token so the next test starts signed out.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.LiveUpApplyForActivity;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeDialog;
import com.lanvovo.dashi.live.datapicker.LunarDateTimeDialog;
import com.lanvovo.dashi.live.room.dialog.popup.UserSeatUpDialog;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.activity.LiveRoomImEventsTest;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.reward.InputRewardNumActivity;
import com.lanvovo.dashi.reward.RewardPanelDialog;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The room's tool box, seat application, the host's make-manager and the reward panel, reached as a user does:
 * the home feed's live entered through LiveRouter, then clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomToolSeatRewardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AudioLiveRoomActivity> room;
    /** The user's room, left open while the host enters (its chat would still hear the group after the test). */
    private ActivityController<AudioLiveRoomActivity> userRoom;

    @Before
    public void backend() throws Exception {
        LocalBackend.start().reset();
    }

    @After
    public void leave() {
        // room stays null when a test fails before entering, hence the null checks.
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (userRoom != null) {
            userRoom.pause().stop().destroy();
        }
        // The host is shared through getInstance, so the next test must not see this room's
        // components.
        RoomComponentHost.getInstance().release();
        LoginPrefs.clearToken();
    }

    private void loginAs(String uid, String imId) {
        LoginPrefs.setUid(uid);
        LoginPrefs.setToken("tok-" + uid);
        // The IM id differs from the uid, for example "u10001" for 10001 and "ut100" for t100. The
        // signature is built from the uid.
        IMLoginHelper.login(imId, "sig-" + uid + "-0").blockingFirst();
    }

    private void enter() throws Exception {
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Tests can read the seats as soon as enter returns, because it waits for the seat list.
        waitFor(() -> RoomComponentHost.getInstance().getRoomInformation().getSeatList() != null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Math.max keeps the laid-out height at least 1 even when the root measures empty.
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1));
    }

    /** Lays the view out and clicks the first of its descendants showing the text (or its clickable parent). */
    private static void clickText(View root, String text) {
        layout(root);
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Matches by substring rather than the exact text, unlike an exact match, so a label with
        // more text around it still counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so equality checks fail plainly
        // instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theToolBoxListsItsToolsPerRoleAndLiveType() throws Exception {
        // Marks live l1 as DESTINY before entering, which is the live type whose tool list holds
        // the bazi tool.
        LocalBackend.find(LocalBackend.table("home_lives"), "id", "l1").addProperty("live_sphere_type", "DESTINY");
        loginAs("10001", "u10001");
        enter();
        View panel = room.get().findViewById(R.id.live_room_tool_box);
        TextView title = room.get().findViewById(R.id.live_room_tool_box_title);
        room.get().findViewById(R.id.live_room_tool_box_handle).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Off the seat, the panel's title shows the seat hint, and tapping a tool shows the same
        // text as a toast.
        assertEquals("上麦后才能使用工具箱哦", title.getText().toString());
        clickText(panel, "八字排盘");
        assertEquals("上麦后才能使用工具箱哦", toast());

        // on the seat the user may use the tools: the gallery opens the picker
        room.get().findViewById(R.id.live_room_tool_box_handle).performClick();
        // A second handle tap closes the panel.
        assertEquals(View.GONE, panel.getVisibility());
        // Seats 10001 directly in l1's backend seat list.
        LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1").getAsJsonArray("sit_user_list")
                .add(new com.google.gson.Gson().fromJson("{\"uid\":\"10001\"}", JsonObject.class));
        // the room's own seat loads on entering may still answer (with the seats before this change): refresh until
        // the seats read back the change
        int[] polls = {0};
        waitFor(() -> {
            // Refreshes on polls 0, 20, 40 and so on, about every 200 ms, rather than on every
            // round.
            if (polls[0]++ % 20 == 0) {
                RoomComponentHost.getInstance().getSeatQueueComponent().refreshSeats();
            }
            return RoomComponentHost.getInstance().getSeatQueueComponent().isOnSeat("10001");
        });
        assertTrue(RoomComponentHost.getInstance().getSeatQueueComponent().isFull());
        room.get().findViewById(R.id.live_room_tool_box_handle).performClick();
        assertEquals("工具箱", title.getText().toString());
        clickText(panel, "相册");
        // The gallery tool starts a pick activity for a result and closes the panel.
        ShadowActivity.IntentForResult pick = shadowOf(room.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(View.GONE, panel.getVisibility());
        // the picked picture goes to the room's IM group
        java.io.File picture = new java.io.File(app.getCacheDir(), "star.jpg");
        // Three bytes are enough, since only the file's path is checked.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Returns a file Uri as the picker would, then idles so the room can send it.
        shadowOf(room.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        // Reads one message of group g_l1's history and takes it as the sent picture.
        TIMMessage sent = LiveRoomImEventsTest.groupHistory("g_l1", 1).get(0);
        String path = null;
        // If several image elements were present, the last one's path would be kept.
        for (int i = 0; i < sent.getElementCount(); i++) {
            if (sent.getElement(i) instanceof TIMImageElem) {
                path = ((TIMImageElem) sent.getElement(i)).getPath();
            }
        }
        assertEquals(picture.getAbsolutePath(), path);
    }

    @Test
    public void outsideADestinyLiveTheHostHasNoBaziTool() throws Exception {
        loginAs("t100", "ut100");
        enter();
        room.get().findViewById(R.id.live_room_tool_box_handle).performClick();
        View panel = room.get().findViewById(R.id.live_room_tool_box);
        assertEquals("工具箱", ((TextView) room.get().findViewById(R.id.live_room_tool_box_title)).getText().toString());
        layout(panel);
        // Outside a DESTINY live the host's list has two tools, and none of them is the bazi tool.
        assertEquals(2, ((RecyclerView) room.get().findViewById(R.id.live_room_tool_list)).getAdapter().getItemCount());
        assertEquals(null, find(panel, "八字排盘"));
    }

    /**
     * goPreLogin needs a callback; this one ignores every event.
     */
    private final LoginCallback ignored = new LoginCallback() {
        @Override public void onLoginResult(Bundle bundle) { }
        @Override public void onSessionUpdate(Bundle bundle) { }
        @Override public void showMessage(String message) { }
    };

    /** Signs in through phone login with the code the backend sent. */
    private void signInByPhone(String mobile) throws Exception {
        // Starting signed out, goPreLogin starts the phone login page, which is built next from
        // the started intent.
        LoginPrefs.clearToken();
        ((LoginService) RouterHelper.navigate("/logins/main")).goPreLogin(null, Robolectric.setupActivity(FragmentActivity.class), ignored);
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(com.lanvovo.dashi.login.R.id.login_phone)).setText(mobile);
        login.findViewById(com.lanvovo.dashi.login.R.id.login_get_code).performClick();
        // Waits until the backend has a login_codes row for this mobile with a code, which the
        // test then types in.
        waitFor(() -> LocalBackend.find(LocalBackend.table("login_codes"), "mobile", mobile) != null
                && LocalBackend.find(LocalBackend.table("login_codes"), "mobile", mobile).has("code"));
        ((EditText) login.findViewById(com.lanvovo.dashi.login.R.id.login_code)).setText(
                LocalBackend.find(LocalBackend.table("login_codes"), "mobile", mobile).get("code").getAsString());
        login.findViewById(com.lanvovo.dashi.login.R.id.login_submit).performClick();
        // Login is done once the token is non-empty and the stored uid equals the backend user id
        // for this mobile.
        waitFor(() -> !LoginPrefs.getToken().isEmpty()
                && LoginPrefs.getUid().equals(LocalBackend.find(LocalBackend.table("users"), "mobile", mobile).get("id").getAsString()));
    }

    @Test
    public void aUserAppliesForASeatThroughTheApplicationPageAndTheHostSeesThemQueued() throws Exception {
        signInByPhone("13800000001");
        // IM login is done separately here, with the u10001 identity.
        IMLoginHelper.login("u10001", "sig-10001-0").blockingFirst();
        enter();
        View apply = room.get().findViewById(R.id.live_room_apply_seat);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(room.get()).getNextStartedActivityForResult();
        assertEquals(LiveUpApplyForActivity.class.getName(), opened.intent.getComponent().getClassName());
        LiveUpApplyForActivity page = Robolectric.buildActivity(LiveUpApplyForActivity.class, opened.intent).setup().get();
        View form = page.findViewById(R.id.live_up_apply_list);
        layout(form);
        View submit = page.findViewById(R.id.live_up_apply_submit);

        // Submitting checks the question, then the type, then the birth time, and each refusal
        // toasts the first missing field.
        submit.performClick();
        assertEquals("请填写你要问的问题", toast());
        ((EditText) form.findViewById(R.id.recommend_question)).setText("今年适合换工作吗");
        submit.performClick();
        assertEquals("请选择问题类型", toast());
        form.findViewById(R.id.live_type).performClick();
        // Waits for both the type dialog and its career option before tapping.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveTypeDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "事业") != null);
        Dialog types = ShadowDialog.getLatestDialog();
        clickText(types.getWindow().getDecorView(), "事业");
        types.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        assertEquals("请选择出生时间", toast());
        layout(form);
        form.findViewById(R.id.live_time).performClick();
        LunarDateTimeDialog birth = (LunarDateTimeDialog) ShadowDialog.getLatestDialog();
        // Confirms the date dialog's preset value; only birthday_time > 0 is checked below.
        birth.findViewById(R.id.lunar_date_confirm_btn).performClick();
        submit.performClick();
        waitFor(page::isFinishing);
        // A valid form finishes the page with RESULT_OK and queues 10001 in l1's list with the
        // question.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject queued = LocalBackend.find(LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1")
                .getAsJsonArray("list"), "uid", "10001");
        assertEquals("今年适合换工作吗", queued.get("question").getAsString());
        assertTrue(queued.get("birthday_time").getAsLong() > 0);

        // Hands the page's result back to the room, after which the apply button hides.
        shadowOf(room.get()).receiveResult(opened.intent, Activity.RESULT_OK, null);
        waitFor(() -> apply.getVisibility() == View.GONE);

        // while the user stays in the room (leaving it takes them off the queue), the host signs in and,
        // entering, has the applicant in the queue; the card shows the application and the counts
        userRoom = room;
        // Released so the host's entry builds its own components.
        RoomComponentHost.getInstance().release();
        signInByPhone("13800000100");
        // The second mobile signs in as t100, whose token is tok-t100.
        assertEquals("tok-t100", LoginPrefs.getToken());
        IMLoginHelper.login("ut100", "sig-t100-0").blockingFirst();
        enter();
        SeatQueueComponent seats = (SeatQueueComponent) RoomComponentHost.getInstance().getSeatQueueComponent();
        assertTrue(seats.isQueued("10001"));
        // the row shows the applicant's nickname, sent with the application
        pickFromQueue("小灵：今年适合换工作吗");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserSeatUpDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        // The card shows the applicant's counts, zero for both, along with their question.
        assertEquals("关注 0", ((TextView) card.findViewById(R.id.follow_count)).getText().toString());
        assertEquals("粉丝 0", ((TextView) card.findViewById(R.id.fans_count)).getText().toString());
        assertNotNull(find(card.getWindow().getDecorView(), "今年适合换工作吗"));
    }

    /** The host opens the seat queue (麦序, where users see 申请上麦) and picks the queued user whose row shows the text. */
    private void pickFromQueue(String text) throws Exception {
        TextView queue = room.get().findViewById(R.id.live_room_apply_seat);
        // For the host, the apply-seat button shows the queue label instead.
        assertEquals("麦序", queue.getText().toString());
        queue.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the first item whose text contains the given text; if none does, the method
        // throws an AssertionError.
        CharSequence[] rows = shadowOf(list).getItems();
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].toString().contains(text)) {
                shadowOf(list).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(text + " not queued");
    }

    @Test
    public void theHostMakesAQueuedUserAManagerFromTheirCard() throws Exception {
        loginAs("t100", "ut100");
        enter();
        // Picks the seeded queued applicant whose row shows this text.
        pickFromQueue("小张：事业");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserSeatUpDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        // the applicant's sex and lunar birth date (1993-06-15) come with the card's status
        String bazi = ((TextView) card.findViewById(R.id.lunar)).getText().toString();
        assertTrue(bazi, bazi.contains("男") && bazi.contains("1993"));
        clickText(card.getWindow().getDecorView(), "更多");
        waitFor(() -> ShadowDialog.getLatestDialog() != card);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为房管");
        JsonObject l1 = LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1");
        // The make-manager action is confirmed by u202 appearing in l1's managers.
        waitFor(() -> l1.getAsJsonArray("managers").toString().contains("u202"));
        // Invites u201 through LiveApi directly, then refreshes the seats so the queue component
        // reads both changes.
        com.lanvovo.dashi.live.LiveApi.inviteUserSeatUp(app, "test", "l1", "l1", "u201").blockingFirst();
        RoomComponentHost.getInstance().getSeatQueueComponent().refreshSeats();
        waitFor(() -> RoomComponentHost.getInstance().getSeatQueueComponent().isAdmin("u202"));
        assertTrue(RoomComponentHost.getInstance().getSeatQueueComponent().isInvited("u201"));
        // Being made a manager does not count as being invited.
        assertFalse(RoomComponentHost.getInstance().getSeatQueueComponent().isInvited("u202"));
    }

    @Test
    public void aRewardSentFromThePanelShowsInTheRoom() throws Exception {
        loginAs("10001", "u10001");
        enter();
        room.get().findViewById(R.id.live_room_bottom_bar_reward_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardPanelDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小星星") != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        View content = panel.getWindow().getDecorView();
        panel.findViewById(R.id.reward_send).performClick();
        // Sending before a gift is chosen is refused.
        assertEquals("请选择礼物", toast());
        clickText(content, "小星星");

        // the custom amount: zero is refused, two is taken
        for (String amount : new String[]{"0", "2"}) {
            panel.findViewById(R.id.reward_num_custom).performClick();
            ShadowActivity.IntentForResult custom = shadowOf(room.get()).getNextStartedActivityForResult();
            assertEquals(InputRewardNumActivity.class.getName(), custom.intent.getComponent().getClassName());
            InputRewardNumActivity input = Robolectric.buildActivity(InputRewardNumActivity.class, custom.intent).setup().get();
            ((EditText) input.findViewById(com.lanvovo.dashi.reward.R.id.input_reward_num)).setText(amount);
            input.findViewById(com.lanvovo.dashi.reward.R.id.input_reward_num_confirm).performClick();
            assertTrue(input.isFinishing());
            shadowOf(room.get()).receiveResult(custom.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        }
        // The latest toast still holds the refusal for 0, and the panel takes 2.
        assertEquals("请输入大于0的打赏数量", toast());
        assertEquals("打赏数量：2", ((TextView) panel.findViewById(R.id.reward_num)).getText().toString());

        panel.findViewById(R.id.reward_send).performClick();
        waitFor(() -> "打赏成功".equals(toast()));
        // A successful send closes the panel.
        assertFalse(panel.isShowing());
        ImComponent chat = (ImComponent) RoomComponentHost.getInstance().getImComponent();
        waitFor(() -> !chat.getMessages().isEmpty());
        // The first chat message is the reward, carrying amount 2 and the sender's nickname.
        IMUserRewardModel shown = (IMUserRewardModel) chat.getMessages().get(0);
        assertEquals(2, shown.getReward());
        assertEquals("小灵", shown.getSendUser().getNickname());
        // After the send, gift1's num in the first reward_backpack row reads 1.
        assertEquals(1, LocalBackend.find(LocalBackend.table("reward_backpack").get(0).getAsJsonObject()
                .getAsJsonArray("list"), "id", "gift1").get("num").getAsInt());
    }
}
