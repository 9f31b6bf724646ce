/*
 * Tests the card shown for a seated or queued user. Which operation rows appear depends on the
 * viewer's LiveUserRole, the target's LiveUserRole and the flags in the user's base info. Clicking
 * a row emits an OperationState and closes the card. open builds the dialog from a JSON base-info
 * string, subscribes the shared states list and idles the looper so the rows are bound.
 * shownOperations lays out the list and reads each row's label in order. The last test covers
 * UserProfileDialog, whose result stream must complete without a seat-up when the dialog is
 * cancelled.
 */
package com.lanvovo.dashi.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveUserRole;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.dialog.popup.UserSeatUpDialog;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileListener;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class UserSeatUpDialogTest {

    /**
     * JUnit makes a new instance for each test method, so this list only gathers the states from
     * the dialogs opened in the current test, all of them, in order.
     */
    private final List<UserSeatUpDialog.OperationState> states = new ArrayList<>();

    private UserSeatUpDialog open(LiveUserRole current, LiveUserRole target, String baseInfoJson) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gson fills only the fields present in the JSON; with "{}" every flag keeps its default,
        // so the target shows as neither followed nor forbidden.
        RoomUserStatusModel.BaseInfoBean base = new Gson().fromJson(baseInfoJson, RoomUserStatusModel.BaseInfoBean.class);
        UserSeatUpDialog.SeatUserInfo info = new UserSeatUpDialog.SeatUserInfo(false, false, false, false, false,
                null, base, "name", "title", "tag", "source");
        // The dialog is built and initialised with the two roles before showAsync subscribes the
        // states list.
        UserSeatUpDialog dialog = new UserSeatUpDialog(activity, activity, null)
                .init(null, activity, info, current, target, false);
        dialog.showAsync().subscribe(states::add);
        // Runs the posted main-thread work so the operation rows exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private List<String> shownOperations(UserSeatUpDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.user_operation_list);
        // The width is exactly 1000 and the height at most 1000; the layout call then creates
        // child views for the rows. Each row is cast to TextView, so a row of any other type would
        // fail the cast.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void teacherSeesQueueOperationsAndClickEmitsOne() {
        UserSeatUpDialog dialog = open(new LiveUserRole("t1", UserRoleEnum.TEACHER, false, true),
                new LiveUserRole("u2", UserRoleEnum.SEAT_QUEUE_USER, false, false),
                "{\"nickname\":\"小王\",\"sex\":1,\"care\":\"3\",\"fans\":\"5\",\"integral\":\"88\"}");
        // The name comes from nickname, and the fans label joins a fixed prefix with the fans
        // field, giving "粉丝 5" for fans "5".
        assertEquals("小王", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("粉丝 5", ((TextView) dialog.findViewById(R.id.fans_count)).getText().toString());
        List<String> shown = shownOperations(dialog);
        // A queue user seen by the teacher gets three rows: follow, pin to the top of the queue,
        // and more.
        assertEquals(3, shown.size());
        assertEquals("+关注", shown.get(0));
        assertEquals("置顶排麦", shown.get(1));
        assertEquals("更多", shown.get(2));

        RecyclerView list = dialog.findViewById(R.id.user_operation_list);
        // Row index 1 is the pin-to-top row; clicking it emits one state with only that flag set
        // and closes the card.
        list.getChildAt(1).performClick();
        assertEquals(1, states.size());
        assertTrue(states.get(0).isClickJumpTopSeat());
        assertFalse(states.get(0).isClickKickOutQueue());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void operationsFollowRoleAndState() {
        // A forbidden seated user, seen by the teacher: unban instead of ban, the rest behind "more".
        UserSeatUpDialog teacherView = open(new LiveUserRole("t1", UserRoleEnum.TEACHER, false, true),
                new LiveUserRole("u2", UserRoleEnum.SEAT_UP_USER, true, true),
                "{\"is_forbid\":true,\"is_follow\":true}");
        // With is_follow true the first row reads as already followed, and with is_forbid true the
        // middle row changes for the seated user.
        assertEquals("[已关注, 闭麦, 更多]", shownOperations(teacherView).toString());
        // A room manager sees "open mic" for a seated user whose mic is off.
        UserSeatUpDialog managerView = open(new LiveUserRole("m1", UserRoleEnum.NORMAL_USER, true, false),
                new LiveUserRole("u2", UserRoleEnum.SEAT_UP_USER, false, false), "{}");
        assertEquals("[+关注, 开麦, 更多]", shownOperations(managerView).toString());
        // A plain viewer only follows or opens the home page.
        UserSeatUpDialog viewer = open(new LiveUserRole("v1", UserRoleEnum.NORMAL_USER, false, false),
                new LiveUserRole("u2", UserRoleEnum.SEAT_UP_USER, false, true), "{}");
        assertEquals("[+关注, 主页]", shownOperations(viewer).toString());
        // Seated users on their own card turn their mic off or leave the seat.
        UserSeatUpDialog own = open(new LiveUserRole("u2", UserRoleEnum.SEAT_UP_USER, false, true),
                new LiveUserRole("u2", UserRoleEnum.SEAT_UP_USER, false, true), "{}");
        // On one's own card there is no follow row; row index 1 is leave seat.
        assertEquals("[闭麦, 下麦]", shownOperations(own).toString());
        RecyclerView list = own.findViewById(R.id.user_operation_list);
        list.getChildAt(1).performClick();
        // Reads the last state, since the list holds the emissions of every dialog opened in this
        // test.
        assertTrue(states.get(states.size() - 1).isClickLeaveSeat());
    }

    @Test
    public void cancellingTheProfileDialogEmitsNoSeatUpAndCompletes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomQuestionModel question = new RoomQuestionModel();
        // The question carries only a uid and a nickname parsed from JSON, which is enough for
        // show to build the profile request.
        question.setQuestionInfo(new Gson().fromJson("{\"uid\":\"u2\",\"nickname\":\"小王\"}", IMOutSitModel.class));
        UserProfileDialog dialog = new UserProfileDialog(activity, activity, new UserProfileListener() {
            @Override
            public void onAvatarClick(SeatUpUserProfileModel profile) {
            }

            @Override
            public void onSeatUpClick() {
            }

            @Override
            public void onCloseClick() {
            }
        }, false);
        // TestObserver records every value and the completion signal of the stream that build
        // returns.
        TestObserver<UserProfileDialog.Result> result = dialog.show(activity, question).build().test();
        // After cancel, idle lets the posted callbacks run; the stream must then have emitted a
        // Result whose isSeatUp is false and have completed.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        result.assertComplete();
        assertFalse(result.values().get(0).isSeatUp());
    }
}
