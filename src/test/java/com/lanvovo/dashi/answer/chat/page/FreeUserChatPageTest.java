/*
 * Drives the chat room activity against the local backend. Every test reaches the page through
 * openRoom, which goes through the answer service's routing and waits until the header title
 * starts with the teacher's name. Tests that change backend records reset the backend in a finally
 * block. Network results arrive on other threads, so checks poll the main looper in bounded
 * idle-and-sleep loops before asserting. RecyclerViews are measured and laid out by hand so their
 * view holders exist to be read.
 */
package com.lanvovo.dashi.answer.chat.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerSettings;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chatsetting.activity.ChatSettingActivity;
import com.lanvovo.dashi.answer.dialog.RetainDialog;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.livestream.im.IMManager;
import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;

/**
 * Opening the free consult room shows the chat page: the room from the backend names the teacher
 * in the header, and the user's side shows the "more" button and the order button. The chat goes
 * through the IM stand-in: a sent text reaches the teacher's conversation, and the teacher's shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeUserChatPageTest {

    @Test
    public void theFreeConsultRoomShowsTheTeacher() throws Exception {
        ChatRoomActivity activity = openRoom();
        // The title is nickname, " | ", then job title, taken from the room's teacher record.
        assertEquals("阿青 | 情感咨询师", ((TextView) activity.findViewById(R.id.tea_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_more).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_call).getVisibility());
    }

    @Test
    public void aTeacherWithoutARoomYetGetsOneWithTheirProfile() throws Exception {
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        // openRoom only returns early once the title starts with 木子, so this assertion adds the
        // job title that came with the new room.
        ChatRoomActivity activity = openRoom("t101", "木子");
        assertEquals("木子 | 婚姻咨询师", ((TextView) activity.findViewById(R.id.tea_title)).getText().toString());
        LoginPrefs.clearToken();
    }

    @Test
    public void aSentTextReachesTheTeacherAndTheTeachersReplyShows() throws Exception {
        // Logs in to IM as u1 before opening, so the page's traffic goes through the conversation
        // with t100.
        IMManager.register(RuntimeEnvironment.getApplication(), new IMSDKParams(1, false));
        IMManager.setUserId("u1");
        IMManager.setUserSig("sig");
        IMManager.getLoginResult().blockingFirst();
        ChatRoomActivity activity = openRoom();
        UserChatFragment chat = ((BaseLingJiFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.chat_room_root)).findChildFragment(UserChatFragment.class);

        // The text goes into the bottom bar's input and is sent with the send button, as a user
        // would.
        chat.getBottomView().getInput().setText("你好");
        activity.findViewById(R.id.answer_chat_send).performClick();
        TIMMessage reply = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("请讲");
        reply.addElement(elem);
        // The teacher's reply is posted from t100 to u1; idling then lets the page append it.
        com.tencent.imsdk.TIMHub.post("t100", TIMConversationType.C2C, "u1", reply);
        shadowOf(Looper.getMainLooper()).idle();

        List<TIMMessage> sent = new ArrayList<>();
        // Asks the t100 conversation for one message before the reply, which should be the user's
        // sent text. The assertion reads sent right away, so it relies on the callback having run
        // during getMessage.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "t100").getMessage(1, reply,
                new com.tencent.imsdk.TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        sent.addAll(messages);
                    }
                });
        // The text is read from element index 1, so the sent message carries another element ahead
        // of its text.
        assertEquals("你好", ((TIMTextElem) sent.get(0).getElement(1)).getText());
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) chat.getRecyclerView().getAdapter()).getItems();
        // The sent text sits second to last and the reply last in the adapter's items.
        assertEquals("你好", ((MsgListModel.MsgItem) items.get(items.size() - 2)).getTextResult().getContent());
        assertEquals("请讲", ((MsgListModel.MsgItem) items.get(items.size() - 1)).getTextResult().getContent());
    }

    /** The room's earlier messages show first, each as the card of its kind; the user's warm report as sent. */
    @Test
    public void theRoomsMessagesShowAsTheCardsOfTheirKinds() throws Exception {
        ChatRoomActivity activity = openRoom();
        RecyclerView list = ((BaseLingJiFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.chat_room_root)).findChildFragment(UserChatFragment.class).getRecyclerView();
        // Waits for at least five items, the seeded messages, at most 500 rounds of 10 ms.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A 1000 by 20000 px layout is tall enough for all five rows to get view holders; without
        // a layout pass, row() would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        // Row 0 is a plain text message whose item view is itself a TextView.
        assertEquals("你好，我是阿青", ((TextView) row(list, 0)).getText().toString());
        assertEquals("呼吸放松，试试它带来的放松吧", text(row(list, 1), R.id.tool_effect_tip));
        assertEquals("呼吸放松报告", text(row(list, 2), R.id.report_title));
        assertEquals("老师推荐你做个测评", text(row(list, 3), R.id.tip));
        assertEquals("塔罗抽牌", text(row(list, 4), R.id.tv_title));
    }

    /** The latest page comes first; scrolling to the top puts the page before it above. */
    @Test
    public void scrollingToTheTopLoadsTheRoomsEarlierMessages() throws Exception {
        LocalBackend.start();
        // Adds messages 6 through 25 from the teacher, twenty in all, behind the seeded ones.
        for (int id = 6; id <= 25; id++) {
            LocalBackend.table("chat_messages").add(com.google.gson.JsonParser.parseString("{\"id\": " + id
                    + ", \"teacher_uid\": \"t100\", \"from_uid\": \"t100\", \"text\": {\"content\": \"第" + id + "条\"}}"));
        }
        try {
            ChatRoomActivity activity = openRoom();
            RecyclerView list = ((BaseLingJiFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.chat_room_root)).findChildFragment(UserChatFragment.class).getRecyclerView();
            List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
            // The first page holds 20 items; item 0 being 第6条 shows that page is ids 6 to 25.
            for (int i = 0; i < 500 && items.size() < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("第6条", ((MsgListModel.MsgItem) items.get(0)).getTextResult().getContent());
            // A 200 px high viewport leaves most rows off screen, and the large negative scroll
            // then reaches the top and triggers loading the earlier page.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 200);
            list.scrollBy(0, -100000);
            for (int i = 0; i < 500 && items.size() < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // 25 in total means the earlier page added 5 items, placed in front so the room's
            // greeting comes first.
            assertEquals(25, items.size());
            assertEquals("你好，我是阿青", ((MsgListModel.MsgItem) items.get(0)).getTextResult().getContent());
        } finally {
            LocalBackend.start().reset();
        }
    }

    /** A logged-in new user leaving the room gets the retain popup instead; the banners show what the backend gives. */
    @Test
    public void leavingAsANewUserShowsTheRetainPopup() throws Exception {
        LocalBackend.start();
        com.talvavan.lingjidashi.base.lib.login.LoginPrefs.setToken("tok-10001");
        com.talvavan.lingjidashi.base.lib.login.LoginPrefs.setUid("10001");
        // Gives user 10001 three free call minutes, which the free-time banner must report.
        LocalBackend.find(LocalBackend.table("users"), "id", "10001").addProperty("free_call_minutes", 3);
        try {
            ChatRoomActivity activity = openRoom();
            View freeTime = activity.findViewById(R.id.rl_free_time);
            for (int i = 0; i < 500 && freeTime.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Thirty more rounds with no exit condition let the remaining banner requests settle
            // before checking the ad layout.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(((TextView) activity.findViewById(R.id.tv_free_time)).getText().toString().contains("剩3分钟"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());

            // The back press shows the retain dialog as the content's top child instead of
            // finishing.
            activity.onBackPressed();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof RetainDialog);
            assertFalse(activity.isFinishing());
            // Expects a count of 1, so the stored count must start at zero for this test.
            assertEquals(1, AnswerSettings.getRetainShowCount());
        } finally {
            LocalBackend.start().reset();
        }
    }

    /** "More" opens the chat settings with the teacher: the services bought with them, each row's delete removes it. */
    @Test
    public void moreShowsTheServiceRecordsWithTheTeacherAndDeleteRemovesOne() throws Exception {
        LocalBackend.start();
        com.talvavan.lingjidashi.base.lib.login.LoginPrefs.setToken("tok-10001");
        com.talvavan.lingjidashi.base.lib.login.LoginPrefs.setUid("10001");
        try {
            // Robolectric records started activities without launching them, so the settings
            // activity is built by hand from the recorded intent.
            openRoom().findViewById(R.id.right_more).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
            RecyclerView list = settings.findViewById(R.id.answer_chatsetting_records);
            // Waits for the two service records of user 10001 with this teacher.
            for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The 5000 px high layout gives both rows view holders so their texts can be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 5000);
            assertEquals("服务中", text(row(list, 0), R.id.tv_states));
            assertEquals("服务时长：1天6小时", text(row(list, 0), R.id.tv_server_time));
            assertEquals("¥68", text(row(list, 0), R.id.tv_price));
            assertEquals("已完成", text(row(list, 1), R.id.tv_states));
            assertEquals("服务时长：2天", text(row(list, 1), R.id.tv_server_time));

            // The delete on row 1 is checked on both sides: the list shrinks to one, and so does
            // the backend table.
            row(list, 1).findViewById(R.id.delete).performClick();
            for (int i = 0; i < 500 && list.getAdapter().getItemCount() > 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(1, LocalBackend.table("chat_service_records").size());
        } finally {
            LocalBackend.start().reset();
        }
    }

    /**
     * Returns the bound item view at an adapter position. It throws NullPointerException when no
     * holder is bound there, so the list must be laid out first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theNewcomerCouponIsClaimedOnceAndTheBarThenOffersTheOrder() throws Exception {
        LocalBackend.start();
        com.talvavan.lingjidashi.base.lib.login.LoginPrefs.setToken("tok-10001");
        // The room's from_user is the user's side; giving it id 10001 plus the coupon flag and
        // info makes the bar offer to claim the coupon first.
        com.google.gson.JsonObject user = LocalBackend.find(LocalBackend.table("chat_rooms"), "teacher_uid", "t100")
                .getAsJsonObject("from_user");
        user.addProperty("id", "10001");
        user.addProperty("newcomer_coupon_ui", true);
        user.add("newcomer_coupon_info", com.google.gson.JsonParser.parseString(
                "{\"amount\": \"10\", \"mininum\": \"50\", \"expired\": 172800}"));
        try {
            ChatRoomActivity activity = openRoom();
            TextView order = activity.findViewById(R.id.tv_place_order);
            assertEquals("领券下单", order.getText().toString());
            order.performClick();
            // Waits for the label to switch from claim-and-order to order-now once the claim
            // request returns.
            for (int i = 0; i < 500 && !"立即下单".equals(order.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("立即下单", order.getText().toString());
            // The claim is checked on the same JSON object the backend serves, which now holds
            // newcomer_coupon_receive set to true.
            assertEquals(true, user.get("newcomer_coupon_receive").getAsBoolean());
        } finally {
            LocalBackend.start().reset();
        }
    }

    /**
     * Opens teacher t100's room and waits for the 阿青 title.
     */
    static ChatRoomActivity openRoom() throws Exception {
        return openRoom("t100", "阿青");
    }

    /**
     * Binds the calling service, asks the answer service to open the room, then builds the
     * activity from the intent it started. It returns once the title starts with teacherName, or
     * after 1500 polls of 10 ms if it never does, leaving the caller's assertions to show the
     * timeout.
     */
    static ChatRoomActivity openRoom(String teacherUid, String teacherName) throws Exception {
        LocalBackend.start();
        // Robolectric binds no service by itself: hand it the calling service's own binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CallingService.class),
                Robolectric.setupService(CallingService.class).onBind(null));
        // The answer service is looked up by its route path, and auto-create is asked for with
        // only the teacher uid set.
        AnswerService service = (AnswerService) RouterHelper.getService("/answers/main");
        service.routerFreeConsultingRoomAutoCreate(null, teacherUid, null);
        // Idling lets the service start its activity, and the intent is then taken from the shadow
        // application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tea_title);
        for (int i = 0; i < 1500 && !title.getText().toString().startsWith(teacherName); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }
}
