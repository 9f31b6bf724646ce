/*
 * Runs room user management end to end under Robolectric. Each test enters a real
 * AudioLiveRoomActivity through LiveRouter against a freshly reset LocalBackend. It then calls
 * RoomApi, or posts SeatRequest messages, and checks the JSON lists of room "l1" in the backend's
 * live_rooms table. actAs switches the role on the singleton LiveRoomDataManager view model, which
 * outlives each activity, so leaveRoom clears it. Calls that open a dialog are answered with
 * click, and asynchronous results are polled with waitFor, which keeps idling the main looper so
 * posted work runs.
 */
package com.lanvovo.dashi.live.room.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.contract.RoomApi;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent.SeatRequest;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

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

import java.util.function.BooleanSupplier;

import backend.LocalBackend;
import io.reactivex.observers.TestObserver;

/**
 * The room's user management (RoomApi, the user operation component) by role, in the room screen entered the way
 * the app does; each call reaches the backend stand-in and moves the room's seats, queue, managers, forbidden and
 * kicked users. Then the user request streams, which the room screen hands to RoomApi with a result toast.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomUserOperationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AudioLiveRoomActivity> room;
    private RoomApi api;

    @Before
    public void enterRoom() throws Exception {
        // The reset restores the seeded room data for every test, so the queue membership checks
        // below start from the same lists each time.
        LocalBackend.start().reset();
        // Requests go out as uid "t100". The request-stream test later sends a KICK for this same
        // uid and expects the failure toast.
        LoginPrefs.setUid("t100");
        LiveInfoModel live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The permission is granted before routing; the next line then expects the router to have
        // recorded a started activity.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        // The router's own intent is replayed into buildActivity, so the room opens with the same
        // extras as in the app.
        Intent intent = shadowOf(app).getNextStartedActivity();
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, intent).setup();
        // Room information arrives asynchronously after setup, so the RoomApi is read only once it
        // is non-null.
        waitFor(() -> LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData() != null);
        api = RoomComponentHost.getInstance().getRoomApi();
    }

    @After
    public void leaveRoom() {
        // Runs the lifecycle to destroy, so the room's components are torn down before the next
        // test enters again.
        room.pause().stop().destroy();
        // The role lives on the singleton view model; without this reset, a TEACHER role set in
        // one test would leak into the next.
        LiveRoomDataManager.getInstance().getLiveRoomViewModel().setUserRole(null);
    }

    /**
     * Tries at most 2000 rounds of 10 ms sleep, about 20 s, idling the main looper each round so
     * callbacks are delivered. The final assert turns a timeout into a "timed out" failure instead
     * of a silent pass.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void actAs(UserRoleEnum role) {
        // RoomApi calls made after this read the new role. In the seat test, TEACHER gets a
        // confirm dialog while NORMAL_USER goes straight through.
        LiveRoomDataManager.getInstance().getLiveRoomViewModel().setUserRole(new UserRoleInfo(role));
    }

    /**
     * Returns one list field of room l1 as compact JSON text, for example "[]" when empty or
     * ["u201"]. This is why tests compare literal JSON strings.
     */
    private static String state(String list) {
        JsonObject room = LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1");
        return room.get(list).toString();
    }

    /** Clicks the button of the dialog now showing. */
    private static void click(int id) {
        // Idling first makes sure a dialog shown from a posted task exists before getLatestDialog;
        // idling after lets the click's request and reply finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seatUpThenTheTeacherPicksAReasonAndAListenerLeavesAtOnce() {
        IMInviteSitModel invite = new IMInviteSitModel();
        invite.setInviteUserId("u202");
        assertTrue(api.seatUpUser(invite).blockingFirst().success());
        assertTrue(state("sit_user_list").contains("u202"));

        actAs(UserRoleEnum.TEACHER);
        // test() subscribes without blocking. blockingFirst would hang here, because nothing is
        // emitted until the dialog is confirmed.
        TestObserver<HttpModel> left = api.leaveSeatByRole("u202").test();
        click(R.id.confirm);
        left.assertValueCount(1);
        assertEquals("[]", state("sit_user_list"));

        actAs(UserRoleEnum.NORMAL_USER);
        api.seatUpUser(invite).blockingFirst();
        assertTrue(api.leaveSeatByRole("u202").blockingFirst().success());
        assertEquals("[]", state("sit_user_list"));
    }

    @Test
    public void teacherConfirmsKickingFromTheQueueAndACancelSendsNothing() {
        actAs(UserRoleEnum.TEACHER);
        TestObserver<HttpModel> cancelled = api.kickOutSeatQueue("a202", "小张", "u202", false).test();
        click(R.id.cancel);
        // Cancel ends the stream with no value and no error, and u202 stays in the queue, so no
        // request was sent.
        cancelled.assertNoValues().assertComplete();
        assertTrue(state("list").contains("u202"));

        TestObserver<HttpModel> kicked = api.kickOutSeatQueue("a202", "小张", "u202", false).test();
        click(R.id.confirm);
        kicked.assertValueCount(1);
        assertTrue(!state("list").contains("u202"));
    }

    @Test
    public void jumpToTopAndInvite() throws Exception {
        // The move to the top is checked by prefix, which works because state returns compact JSON
        // with uid as the first key of each entry.
        assertTrue(api.jumpToTopSeat("u203").blockingFirst().success());
        assertTrue(state("list").startsWith("[{\"uid\":\"u203\""));
        TestObserver<HttpModel> invited = api.inviteUserSeatUp2("u201").test();
        // The invite result is delivered asynchronously, so the test waits for one value before
        // reading the invited list.
        waitFor(() -> invited.valueCount() == 1);
        assertEquals("[\"u201\"]", state("invited"));
    }

    @Test
    public void forbidUnforbidKickOutAndManagers() {
        api.forbidSpeak2("u201").blockingFirst();
        assertEquals("[\"u201\"]", state("forbidden"));
        api.cancelForbidSpeak2("u201").blockingFirst();
        assertEquals("[]", state("forbidden"));

        api.tooYoung("u202").blockingFirst();
        assertEquals("[\"u202\"]", state("managers"));
        api.removeRoomManager2("u202").blockingFirst();
        assertEquals("[]", state("managers"));

        api.kickOutRoom2("u203").blockingFirst();
        assertEquals("[\"u203\"]", state("kicked"));
        assertTrue(!state("list").contains("u203"));
    }

    @Test
    public void userRequestsReachRoomApiAndShowTheResult() throws Exception {
        SeatRequest.send(SeatRequest.Type.MUTE, new RoomUserModel("u201", "小李", null, "a201", false));
        waitFor(() -> state("forbidden").contains("u201"));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        SeatRequest.send(SeatRequest.Type.CANCEL_APPLY, new RoomUserModel("u202", "小张", null, "a202", false));
        waitFor(() -> !state("list").contains("u202"));

        SeatRequest.send(SeatRequest.Type.KICK, new RoomUserModel("u203", "小王", null, "a203", false));
        waitFor(() -> state("kicked").contains("u203"));
        SeatRequest.send(SeatRequest.Type.UNBLOCK, new RoomUserModel("u203", "小王", null, null, false));
        waitFor(() -> "[]".equals(state("kicked")));
        SeatRequest.send(SeatRequest.Type.SUBMIT_APPLY, new RoomUserModel("u203", "小王", null, "a204", false));
        waitFor(() -> state("list").contains("a204"));

        SeatRequest.send(SeatRequest.Type.APPROVE, new RoomUserModel("u201", "小李", null, "a201", false));
        waitFor(() -> state("sit_user_list").contains("u201"));
        // "t100" is the logged-in uid; the test expects kicking it to fail and show the failure
        // toast.
        SeatRequest.send(SeatRequest.Type.KICK, new RoomUserModel("t100", "主播", null, null, false));
        waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedRequestShowsTheFailureAndTheNextOneStillGoes() throws Exception {
        String backend = System.getProperty(LocalBackend.PROPERTY);
        // Port 1 on localhost refuses connections, so the mute fails. The finally block restores
        // the backend address before the retry below.
        System.setProperty(LocalBackend.PROPERTY, "http://127.0.0.1:1");
        try {
            SeatRequest.send(SeatRequest.Type.MUTE, new RoomUserModel("u201", "小李", null, "a201", false));
            waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(LocalBackend.PROPERTY, backend);
        }
        // The second mute must still reach the backend, showing that one failure does not end the
        // request stream.
        SeatRequest.send(SeatRequest.Type.MUTE, new RoomUserModel("u201", "小李", null, "a201", false));
        waitFor(() -> state("forbidden").contains("u201"));
    }
}
