/*
 * Tests of the room's tip flow, that is, the user card and the functions RoomTipComponent runs
 * behind it. Each test logs in as 10001, both to the backend and to IM, and enters the first feed
 * live through LiveRouter. openCardOf posts a group text message carrying a send_user element
 * through TIMHub, waits until the IM component holds it, lays out the chat list and taps the first
 * avatar. Other tests build RoomTipStatusFunction, RoomTipConfirmFunction or RoomTipApplyListener
 * directly around the room's tip component and check the toasts, dialogs and backend tables.
 * waitFor idles the main looper between sleeps, because backend and IM answers arrive
 * asynchronously.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.dialog.popup.UserSeatUpDialog;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.live.enums.RoomTipCallback;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.RoomUserDialog;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.lanvovo.dashi.live.tarot.TarotDialog;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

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
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The user card tip flow, reached as in the app: a chat message's sender avatar in the room opens the card.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTipFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AudioLiveRoomActivity> room;

    @Before
    public void enterRoom() throws Exception {
        LocalBackend.start().reset();
        LoginPrefs.setUid("10001");
        LoginPrefs.setToken("tok-10001");
        IMLoginHelper.login("u10001", "sig-10001-0").blockingFirst();
        // Entering is kept separate from login so the tarot test can leave, change backend rows
        // and enter again.
        enter();
    }

    private void enter() {
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        // No looper idle here; callers wait for what they need with waitFor.
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Taps the avatar of the first message in the room's chat list and waits for the user card. */
    private Dialog openCardOf(String uid, String nickname) throws Exception {
        // Posts as the given uid into group g_l1, the group these tests use for live l1.
        TIMHub.post(uid, TIMConversationType.Group, "g_l1", text(uid, nickname, "老师好"));
        View list = room.get().findViewById(R.id.live_room_im_list);
        // The chat list has no row to click until the IM component holds the message.
        waitFor(() -> !((ImComponent) RoomComponentHost.getInstance().getImComponent()).getMessages().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laying out at 1080×1920 creates the row views, so findViewById reaches the first row's
        // avatar.
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.user_avatar).performClick();
        // Returns only once a UserSeatUpDialog is the latest dialog; otherwise waitFor fails with
        // "timed out".
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserSeatUpDialog);
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void leaveRoom() {
        room.pause().stop().destroy();
        RoomComponentHost.getInstance().release();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 s. Each round idles the main looper so posted
        // results run before the condition is checked again.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check reports "timed out" if the condition never became true within the
        // rounds.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the list out and clicks the first of its descendants showing the text. */
    private static void clickText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs from the label to the nearest ancestor with a click listener, since rows often
        // put the listener on a container rather than on the text.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, searching depth-first in child order and returning the
        // first hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static TIMMessage text(String uid, String nickname, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        TIMCustomElem sender = new TIMCustomElem();
        // The data field holds JSON as an escaped string, hence the double escaping. For uid t100
        // the bytes read {"type":"send_user","data":"{\"uid\":\"t100\",\"nickname\":\"…\"}"}. uid
        // and nickname are inserted without escaping, so they must not contain quotes or
        // backslashes.
        sender.setData(("{\"type\":\"send_user\",\"data\":\"{\\\"uid\\\":\\\"" + uid + "\\\",\\\"nickname\\\":\\\""
                + nickname + "\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        msg.addElement(sender);
        return msg;
    }

    @Test
    public void tappingASendersAvatarShowsTheirCardAndFollowingThemToastsTheResult() throws Exception {
        Dialog card = openCardOf("t100", "阿青");
        // The card's name and fan count come from the backend's profile of t100.
        assertEquals("阿青", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("粉丝 12800", ((TextView) card.findViewById(R.id.fans_count)).getText().toString()); // as her page counts

        // The first follow tap opens a second dialog. The test waits for a dialog other than the
        // card, then taps the same follow text in it.
        clickText(card.getWindow().getDecorView(), app.getString(R.string.live_room_follow_go));
        waitFor(() -> ShadowDialog.getLatestDialog() != card);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.live_room_follow_go));
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following also closes the card.
        assertFalse(card.isShowing());
        // The follow is stored in home_follows as a row with follower 10001 and id t100.
        assertNotNull(LocalBackend.find(LocalBackend.where(LocalBackend.table("home_follows"), "follower", "10001"),
                "id", "t100"));
    }

    private RoomTipComponent tip() {
        return RoomComponentHost.getInstance().getComponent(RoomTipComponent.class);
    }

    private RoomTipStatusFunction statusFunction(String uid) {
        // Status function for user uid in this room, with a NORMAL_USER callback.
        return new RoomTipStatusFunction(tip(), uid, RoomComponentHost.getInstance().getRoomInfo(),
                new RoomTipCallback(UserRoleEnum.NORMAL_USER), false);
    }

    @Test
    public void theResultToastFollowsTheClickedOperation() throws Exception {
        RoomTipConfirmFunction confirm = new RoomTipConfirmFunction(statusFunction("u201"),
                new RoomUserDialog(app, null, null));
        // clickedOperation on the tip component decides which toast the confirm shows. With null
        // or watch-home there is none; with ban-talk there is the success text, or the failure
        // text when the result is false.
        tip().clickedOperation = null;
        // The confirm returns the result it was given, true here and false below.
        assertTrue(confirm.apply(true));
        // getLatestToast is null only if no toast at all has been shown since the room opened.
        assertNull(ShadowToast.getLatestToast());
        tip().clickedOperation = new UserOperationModel("", R.id.live_room_watch_home);
        confirm.apply(true);
        assertNull(ShadowToast.getLatestToast());
        tip().clickedOperation = new UserOperationModel("", R.id.live_room_ban_talk);
        confirm.apply(true);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.apply(false));
        assertEquals("操作失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noUserStatusShowsNoCardAndARefusedOperationIsAFailure() throws Exception {
        // A response with code 404 and no data, parsed the same way the status function would
        // receive it.
        HttpModel<RoomUserStatusModel> failed = new Gson().fromJson("{\"code\":404,\"msg\":\"none\"}",
                new TypeToken<HttpModel<RoomUserStatusModel>>() { }.getType());
        // A failed status yields false and opens no card.
        assertFalse(Observable.wrap(statusFunction("u201").apply(failed)).blockingFirst());
        assertNull(ShadowDialog.getLatestDialog());
        // the host cannot be kicked out of the room
        Observable<Boolean> kick = Observable.wrap(tip().applyOperation(
                new UserOperationModel("", R.id.live_room_kick_out_room), null, "t100", null));
        // A one-slot array lets the subscriber lambda store the emitted value; null means nothing
        // has arrived yet.
        Boolean[] result = new Boolean[1];
        kick.subscribe(ok -> result[0] = ok);
        waitFor(() -> result[0] != null);
        // Kicking t100 out of the room yields false.
        assertFalse(result[0]);
    }

    @Test
    public void agreeingToAnApplicationSeatsTheApplicantUp() throws Exception {
        SeatUpUserProfileModel apply = new Gson().fromJson("{\"id\":\"a201\",\"userId\":\"u201\",\"issue\":\"感情\"}",
                SeatUpUserProfileModel.class);
        // Calls onAgree directly, as the host's agree action would for application a201 from u201.
        new RoomTipApplyListener(statusFunction("u201"), apply).onAgree();
        // The same JsonArray object is polled below, so the check passes once u201 shows up in
        // l1's sit_user_list.
        JsonArray seats = LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1").getAsJsonArray("sit_user_list");
        waitFor(() -> LocalBackend.find(seats, "uid", "u201") != null);
    }

    private static TIMCustomElem custom(String type, String data) {
        TIMCustomElem elem = new TIMCustomElem();
        // Only double quotes are escaped, so data is embedded as a JSON string. For example,
        // {"a":"b"} becomes "{\"a\":\"b\"}".
        elem.setData(("{\"type\":\"" + type + "\",\"data\":\"" + data.replace("\"", "\\\"") + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        return elem;
    }

    @Test
    public void theHostsFollowCardFollowsTheHostAndThenShowsFollowing() throws Exception {
        TIMMessage card = new TIMMessage();
        card.addElement(custom("follow_card", "{\"title\":\"关注主播\",\"msg\":\"开播不错过\"}"));
        card.addElement(custom("send_user", "{\"uid\":\"t100\",\"nickname\":\"阿青\",\"role\":\"host\"}"));
        // The follow card and its host sender arrive together as one group message.
        TIMHub.post("t100", TIMConversationType.Group, "g_l1", card);
        View list = room.get().findViewById(R.id.live_room_im_list);
        waitFor(() -> !((ImComponent) RoomComponentHost.getInstance().getImComponent()).getMessages().isEmpty());
        // Taps the card's follow label, searching the whole chat list.
        clickText(list, app.getString(R.string.live_room_follow));
        waitFor(() -> "关注成功，开播时会通知你".equals(ShadowToast.getTextOfLatestToast()));
        // After following, the card's label changes to the following text.
        waitFor(() -> find(list, app.getString(R.string.live_room_following)) != null);
        // The top bar's follow state changes too, and the follow is stored in the backend.
        assertTrue(RoomComponentHost.getInstance().getComponent(TopBarComponent.class).isFollowed());
        assertNotNull(LocalBackend.find(LocalBackend.where(LocalBackend.table("home_follows"), "follower", "10001"),
                "id", "t100"));
    }

    @Test
    public void inATarotRoomTheApplicantsCardShowsTheCardsTheyDrew() throws Exception {
        // Leaves the room entered in setup first, so the edited backend rows are read on the next
        // entry.
        leaveRoom();
        LocalBackend.find(LocalBackend.table("home_lives"), "id", "l1").addProperty("live_sphere_type", "TAROT");
        // Applicant u201 in live l1's queue list gets three drawn cards.
        JsonObject applicant = LocalBackend.find(LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1")
                .getAsJsonArray("list"), "uid", "u201");
        applicant.add("tarot", new Gson().fromJson("[{\"name\":\"星星\"},{\"name\":\"月亮\"},{\"name\":\"太阳\"}]",
                JsonArray.class));
        enter();
        Dialog card = openCardOf("u201", "小李");
        clickText(card.getWindow().getDecorView(), app.getString(R.string.live_room_tarot_see_detail));
        // The experience label must be laid out with the same width as its experience_bg
        // background.
        View word = find(card.getWindow().getDecorView(), app.getString(R.string.tzqs_mine_experience));
        assertTrue(word.getWidth() > 0);
        assertEquals(card.findViewById(R.id.experience_bg).getWidth(), word.getWidth());
        // The tarot dialog shows asynchronously after the see-detail tap.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TarotDialog);
        View spread = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        spread.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The spread must be laid out before its card names can be found in the views.
        spread.layout(0, 0, 1080, spread.getMeasuredHeight());
        assertNotNull(find(spread, "月亮"));
        // Opening the tarot spread closes the user card.
        assertFalse(card.isShowing());
    }
}
