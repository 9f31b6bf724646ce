/*
 * Opens the free consult room as user 10001 after logging into the IM layer, then feeds the page
 * custom IM messages from teacher t100 and checks the call UI after each one. Before opening, the
 * backend's room record for t100 gets voc_status 1 on its to_user. After the rank badge appears,
 * the call button is expected visible. It is hidden after the call instruction, and a connected
 * instruction starts a running call clock and holds back the back press. The hang-up instruction
 * brings the button back.
 */
package com.lanvovo.dashi.answer.chat.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.im.IMManager;
import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.LocalBackend;

/**
 * The consult chat page as a call with its teacher goes on: the calling service hands each call instruction of
 * the IM to the page (the call button hides while the call rings and runs, the call's time shows, leaving is held
 * back), and the teacher's rank badge shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCallPanelTest {

    /**
     * Resets backend data after each test, since the test edits the chat_rooms record.
     */
    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * Builds one message with two custom elements: a send_user element naming t100, then the
     * instruction element of the given type carrying a call payload for user 10001 and teacher
     * t100. Each element's data is UTF-8 JSON with type and data keys. After posting from t100 to
     * u10001 it drains the main looper, so the page's handlers have run before the caller asserts.
     */
    private static void fromTeacher(String type) {
        TIMMessage msg = new TIMMessage();
        String call = "{\"uid\":\"10001\",\"teacher_id\":\"t100\",\"voc_roomid\":\"voc9\",\"voc_status\":3}";
        for (String[] part : new String[][]{{"send_user", "{\"uid\":\"t100\"}"}, {type, call}}) {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(("{\"type\":\"" + part[0] + "\",\"data\":" + part[1] + "}").getBytes(StandardCharsets.UTF_8));
            msg.addElement(elem);
        }
        TIMHub.post("t100", TIMConversationType.C2C, "u10001", msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCallsInstructionsReachTheChatPageAndTheTeachersRankShows() throws Exception {
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        LocalBackend.find(LocalBackend.table("chat_rooms"), "teacher_uid", "t100").getAsJsonObject("to_user")
                .addProperty("voc_status", 1);
        // Blocking on the first login result makes sure IM is logged in before the room opens and
        // starts listening.
        IMManager.register(RuntimeEnvironment.getApplication(), new IMSDKParams(1, false));
        IMManager.setUserId("u10001");
        IMManager.setUserSig("sig");
        IMManager.getLoginResult().blockingFirst();
        ChatRoomActivity activity = FreeUserChatPageTest.openRoom();
        View badge = activity.findViewById(R.id.adv_teacher_rank);
        View callButton = activity.findViewById(R.id.call_lay);
        // Waits up to 500 rounds of 10 ms for the rank badge, which shows once the teacher's data
        // has loaded.
        for (int i = 0; i < 500 && badge.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("NO 5", ((TextView) activity.findViewById(R.id.tv_ranking)).getText().toString());
        assertEquals(View.VISIBLE, callButton.getVisibility());

        fromTeacher("user_voc_call_instruct");
        assertEquals(View.GONE, callButton.getVisibility());
        fromTeacher("voc_connected_instruct");
        // Advancing 2.5 s after connection gives the call clock two whole seconds, hence 00:00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:00:02", ((TextView) activity.findViewById(R.id.call_time)).getText().toString());
        // While the call is connected, back is held back, so the activity must not be finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        fromTeacher("up_voc_instruct");
        assertEquals(View.VISIBLE, callButton.getVisibility());
    }
}
