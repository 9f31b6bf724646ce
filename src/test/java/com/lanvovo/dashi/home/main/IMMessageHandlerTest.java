/*
 * Robolectric test of IMMessageHandler fed custom IM messages through TIMHub: a coin refresh
 * stores the ingot count, and a call invitation sets the call service's bundle after a delay
 * unless a matching up_voc_instruct or an expired end time stops it. login runs before the test,
 * logging u1 in, fetching CallService, clearing its bundle and chat state, then constructing the
 * handler. send builds each message from custom and instruct and idles the main looper after
 * posting, so an assertion right after send sees only work done at once.
 */
package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.livestream.im.IMManager;
import com.lanvovo.dashi.livestream.im.message.ImChatManager;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IMMessageHandlerTest {

    private CallService callService;

    @Before
    public void login() {
        // blockingFirst waits for the first login result, so no message is posted before login has
        // succeeded.
        IMManager.register(RuntimeEnvironment.getApplication(), new IMSDKParams(1, false));
        IMManager.setUserId("u1");
        IMManager.setUserSig("sig");
        assertTrue(IMManager.getLoginResult().blockingFirst().isSuccess());
        // The call service is fetched through its ARouter path, and its bundle is cleared so every
        // check starts from null.
        callService = (CallService) ARouter.getInstance().build("/calls/main").navigation();
        callService.setBundle(null);
        ImChatManager.instance().release(); // a call page an earlier test left open would take the invitations too
        // The handler is constructed and not kept; the test relies on it reacting to messages
        // posted from here on.
        new IMMessageHandler();
    }

    /**
     * Posts one C2C message from t100 to u1 whose first element names the sender and whose second
     * carries the typed payload, then idles the main looper so handling queued there runs.
     */
    private static void send(String type, String data) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(custom("send_user", "{\"uid\":\"t100\"}"));
        msg.addElement(custom(type, data));
        TIMHub.post("t100", TIMConversationType.C2C, "u1", msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TIMCustomElem custom(String type, String data) {
        TIMCustomElem elem = new TIMCustomElem();
        // Data is spliced in unquoted, so it must itself be JSON text; for example coin_refresh
        // with {"coin_num":"88"} gives {"type":"coin_refresh","data":{"coin_num":"88"}}.
        elem.setData(("{\"type\":\"" + type + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        return elem;
    }

    private static String instruct(String room, long endTime) {
        // voc_end_time is in seconds, matching the test's currentTimeMillis() / 1000.
        return "{\"uid\":\"u1\",\"teacher_id\":\"t100\",\"voc_roomid\":\"" + room + "\",\"voc_end_time\":" + endTime + "}";
    }

    @Test
    public void coinsAreStoredAndACallInvitationOpensTheCallPageUnlessTheTeacherEndsItFirst() {
        send("coin_refresh", "{\"coin_num\":\"88\"}");
        assertEquals("88", LoginPrefs.getIngot());

        // Sixty seconds ahead keeps invitations unexpired; future - 120 below lies sixty seconds
        // in the past.
        long future = System.currentTimeMillis() / 1000 + 60;
        send("user_voc_call_instruct", instruct("r1", future));
        // Right after delivery there is no bundle yet; the call page's data appears only after the
        // delay that the one-second idle lets pass.
        assertNull(callService.getBundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("r1", ((IMUserVocCallInstructModel) callService.getBundle()
                .getSerializable("extra_im_call_model")).getVocRoomid());

        // the teacher's instruction for the shown room clears the call page's data
        send("up_voc_instruct", instruct("r1", future));
        assertNull(callService.getBundle());

        // an instruction within the second takes back the page not yet opened; an expired invitation opens none
        send("user_voc_call_instruct", instruct("r2", future));
        send("up_voc_instruct", instruct("r2", future));
        send("user_voc_call_instruct", instruct("r3", future - 120));
        // Two seconds pass the delay of both the withdrawn r2 invitation and the expired r3 one,
        // so a null bundle means neither opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(callService.getBundle());
    }
}
