/*
 * Tests the community chat room under Robolectric, using the running LocalBackend and the TIMHub
 * group messaging. Each test posts group messages through TIMHub with its own group id, then opens
 * the room through the association service route, which starts ChatRoomActivity. Helpers share the
 * main looper: open and the tests block in waitFor, which idles the looper so replies posted from
 * other threads reach the views. shown lays out the message list and reads the rows as
 * "sender：text" strings, so the assertions can compare the order and content of the messages.
 */
package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.association.chat.room.ChatRoomActivity;
import com.lanvovo.dashi.service.association.AssociationService;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The community chat room, opened through the association service as the "community" deep link does:
 * messages travel through the IM group, the footer sends text and recorded voice, a frozen member can't.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /**
     * Runs once before the class, because every room opened by open sends requests to the backend.
     * There is no reset between tests, so each test uses a different IM group id and never sees
     * another test's messages.
     */
    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition up to 1000 times, about 10 seconds of wall time. Between checks it
        // sleeps 10 ms and then runs every task queued on the main looper, because Robolectric
        // runs posted callbacks only when the looper is idled.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails the test here instead of letting it
        // carry on with stale views.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds a message with a single text element, the form TIMHub.post takes for the tests' group
     * messages.
     */
    private static TIMMessage text(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    /** Opens room9 with the IM group imGroupId as member uid and waits until the member's state is shown. */
    private static ChatRoomActivity open(String uid, String imGroupId) throws InterruptedException {
        // The room reads the signed-in uid when it is built, so the uid must be set before
        // routing; it decides the sender name and whether the member is frozen (u3 on im-frozen).
        LoginPrefs.setUid(uid);
        ((AssociationService) ARouter.getInstance().build("/associations/main").navigation())
                .routerFansGroupChatRoom("room9", imGroupId);
        // Runs the queued navigation so that its startActivity call is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started intents instead of launching them, so the activity is built
        // from the recorded intent to keep the room id and group id extras.
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        // The wait ends either when the record button is enabled (the member may write) or when
        // the freeze tip shows, so open serves both allowed and frozen members.
        waitFor(() -> activity.findViewById(R.id.association_chat_room_record).isEnabled()
                || activity.findViewById(R.id.association_chat_room_freeze_tip).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static List<String> shown(ChatRoomActivity activity) {
        RecyclerView list = activity.findViewById(R.id.association_chat_room_messages);
        // RecyclerView creates row views only when it is laid out. A 1080 by 100000 layout is tall
        // enough for every row these tests post, so the child count matches the number of
        // messages.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void textMessagesTravelThroughTheGroupAndHistoryShowsOldestFirst() throws Exception {
        // Posted before the room opens, so these two arrive as history and not as live messages.
        TIMHub.post("u2", TIMConversationType.Group, "im-text", text("早上好"));
        TIMHub.post("u2", TIMConversationType.Group, "im-text", text("今天读哪一章"));
        ChatRoomActivity activity = open("u1", "im-text");
        waitFor(() -> shown(activity).size() == 2);
        // History is shown oldest first: the first message posted sits at index 0.
        assertEquals("u2：早上好", shown(activity).get(0));

        EditText input = activity.findViewById(R.id.association_chat_room_input);
        input.setText("第三章");
        activity.findViewById(R.id.association_chat_room_send).performClick();
        waitFor(() -> shown(activity).size() == 3);
        // The sent text is appended at the end under u1's display name, and the input field is
        // then cleared.
        assertEquals("小林：第三章", shown(activity).get(2));
        assertEquals("", input.getText().toString());
        // A message posted while the room is open arrives live and is appended below the sent one.
        TIMHub.post("u2", TIMConversationType.Group, "im-text", text("好的"));
        waitFor(() -> shown(activity).size() == 4);
        assertEquals("u2：好的", shown(activity).get(3));
    }

    @Test
    public void scrollingToTheTopLoadsTheEarlierPageAboveTheFirst() throws Exception {
        // 35 messages are posted. The first page holds 30 of them, the newest (6 to 35). Scrolling
        // to the top loads the other 5 above them, so index 0 becomes message 1 and the earlier
        // first row, message 6, moves to index 5.
        for (int i = 1; i <= 35; i++) {
            TIMHub.post("u2", TIMConversationType.Group, "im-page", text("第" + i + "条"));
        }
        ChatRoomActivity activity = open("u1", "im-page");
        RecyclerView list = activity.findViewById(R.id.association_chat_room_messages);
        // Counts adapter items rather than laid-out rows, because the page size is what is being
        // checked.
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        // A large negative scroll reaches the top of the list, which triggers the load of the
        // earlier page.
        list.scrollBy(0, -100000);
        waitFor(() -> list.getAdapter().getItemCount() == 35);
        assertEquals("u2：第1条", shown(activity).get(0));
        assertEquals("u2：第6条", shown(activity).get(5));
    }

    @Test
    public void aHeldRecordingIsSentAndPlayedButATapSendsNothing() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Robolectric decodes no media, so every source is given a 2000 ms length. This lets each
        // player be prepared, and it matches the 2 seconds the button is later held.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Keeps the shadow of each player that is created, so the test can check the state of the
        // newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ChatRoomActivity activity = open("u1", "im-voice");
        TextView record = activity.findViewById(R.id.association_chat_room_record);

        // A press with no time passing: the label changes while the button is held and changes
        // back on release, and no message is sent (checked at the end by the single row).
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("松开 结束", record.getText().toString());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("按住 说话", record.getText().toString());

        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moves the main looper clock 2 seconds forward while the button is held, so the recording
        // lasts long enough to be sent and is labelled 2″.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> shown(activity).size() == 1);
        assertEquals("小林：[语音] 2″", shown(activity).get(0));
        assertEquals("按住 说话", record.getText().toString());
        // After the voice message is sent, the player created last is in the STARTED state.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertEquals(1, shown(activity).size());
    }

    @Test
    public void aFrozenMemberCannotWriteAndTheTipSaysWhy() throws Exception {
        ChatRoomActivity activity = open("u3", "im-frozen");
        View tip = activity.findViewById(R.id.association_chat_room_freeze_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(activity.findViewById(R.id.association_chat_room_input).isEnabled());
        assertFalse(activity.findViewById(R.id.association_chat_room_send).isEnabled());
        assertFalse(activity.findViewById(R.id.association_chat_room_record).isEnabled());
        // Tapping the tip shows the freeze string as a toast, which is how the member is told why
        // the controls are disabled.
        tip.performClick();
        assertEquals(activity.getString(R.string.association_chat_room_account_freeze), ShadowToast.getTextOfLatestToast());
    }
}
