/*
 * Drives the IM engine under Robolectric, with TIMHub posting messages into conversations as a
 * given sender. Before each test, login() registers the IM manager, takes its engine, sets the
 * user id and signature for u1, and blocks until login succeeds. The tests post through TIMHub and
 * watch the results in three places: the engine's event stream, the shared C2C chat kit and a
 * group ChatManagerKit. They then page history back from the same conversations.
 */
package com.lanvovo.dashi.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvovo.dashi.livestream.chat.message.C2CChatManagerKit;
import com.lanvovo.dashi.livestream.engine.tim.RoomIMEngineImplByTim;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.im.IMManager;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.im.chat.ChatManagerKit;
import com.lanvovo.dashi.livestream.im.listener.IMMessageListener;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.options.TimInitOptions;
import com.lanvovo.dashi.livestream.sdk.params.IMSDKParams;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMHub;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ImEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RoomIMEngineImplByTim engine;

    @Before
    public void login() {
        // The engine is taken right after registration, and the credentials are set before the
        // login result is awaited. blockingFirst holds the test until that first result arrives.
        IMManager.register(app, new IMSDKParams(1, false));
        engine = IMManagerImpl.getEngine();
        IMManager.setUserId("u1");
        IMManager.setUserSig("sig");
        assertTrue(IMManager.getLoginResult().blockingFirst().isSuccess());
    }

    /**
     * Only the uid is set; the group test checks that it is carried into the sent message's user
     * info.
     */
    private static IMSendUserModel user(String uid) {
        IMSendUserModel user = new IMSendUserModel();
        user.setUid(uid);
        return user;
    }

    /**
     * Wraps the text in a single text element, which the engine is expected to report with msgType
     * "text".
     */
    private static TIMMessage text(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    @Test
    public void groupMessagesReachMembersAndPageBackNewestFirst() {
        assertTrue(IMManager.joinGroup("g1", "AVChatRoom").blockingFirst().isSuccess());
        assertEquals("g1", engine.groupId);
        // The observer subscribes before the post, so the incoming message is captured. After both
        // the post and the send, the last value is expected to be the incoming text, not the own
        // send.
        TestObserver<ImEventInfo> events = engine.observeEvents().test();

        TIMHub.post("u2", TIMConversationType.Group, "g1", text("hello"));
        ImEventInfo sent = engine.sendMessage(true, "g1", user("u1"), new IMSystemBroadcastModel()).blockingFirst();

        IMMessageInfoModel received = events.values().get(events.values().size() - 1).getIMMessage();
        assertEquals("text", received.getMsgType());
        assertEquals("hello", ((IMTextModel) received.getMsgInfo()).getText());
        assertFalse(received.isSelf());
        assertEquals("system_broadcast", sent.getIMMessage().getMsgType());
        assertEquals("u1", sent.getIMMessage().getUserInfo().getUid());
        // The page holds the received text and the sent broadcast. Newest first puts the broadcast
        // at index 0.
        List<ImEventInfo> page = engine.getMessageList(true, false, false, "g1", null).toList().blockingGet();
        assertEquals(2, page.size());
        assertEquals("system_broadcast", page.get(0).getIMMessage().getMsgType());

        // Quitting is expected to emit a group tips event last. A later post to g1 adds no event,
        // as the unchanged count shows.
        assertTrue(IMManager.quitGroup("g1").blockingFirst().isSuccess());
        assertTrue(events.values().get(events.values().size() - 1).isUpGroupTipsEvent());
        int count = events.values().size();
        TIMHub.post("u2", TIMConversationType.Group, "g1", text("after"));
        assertEquals(count, events.values().size());
        events.dispose();
    }

    @Test
    public void aSensitiveWordIsRefusedWithItsNameAndTheMessageDropped() {
        TIMHub.addSensitiveWord("forbidden");
        // false makes this a one-to-one send to u3. The refusal comes back as an event with
        // CODE_80001 and a message that names the word.
        ImEventInfo result = engine.sendMessage(false, "u3", user("u1"), new IMTextModel("a forbidden thing")).blockingFirst();

        assertEquals(ErrorCode.CODE_80001, result.getCode());
        assertTrue(result.getMsg(), result.getMsg().contains("forbidden"));
        // History emits exactly one event, and that event reports empty, so the refused message
        // was not stored.
        assertEquals(1, engine.getMessageList(false, false, true, "u3", null).toList().blockingGet().size());
        assertTrue(engine.getMessageList(false, false, true, "u3", null).blockingFirst().isEmpty());
    }

    @Test
    public void oneToOneChatGetsNewMessagesAndLoadsEarlierOnes() {
        List<IMMessageInfoModel> live = new ArrayList<>();
        List<IMMessageInfoModel> loaded = new ArrayList<>();
        // getInstance hands out a shared kit, so the test releases it at the end.
        C2CChatManagerKit chat = C2CChatManagerKit.getInstance();
        chat.setConversationId("u4");
        chat.setListener(new IMMessageCallbackAdapter() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> messages) {
                live.addAll(messages);
            }
        });

        TIMHub.post("u4", TIMConversationType.C2C, "u1", text("one"));
        TIMHub.post("u4", TIMConversationType.C2C, "u1", text("two"));
        // live.get(1) is "two". Loading up to 5 messages before it yields only "one". This relies
        // on both posts having reached the live listener before this call.
        chat.loadMessagesBefore(5, live.get(1), new IMMessageCallbackAdapter() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> messages) {
                loaded.addAll(messages);
            }
        });

        assertEquals(2, live.size());
        assertEquals(1, loaded.size());
        assertEquals("one", ((IMTextModel) loaded.get(0).getMsgInfo()).getText());
        chat.release();
    }

    @Test
    public void aGroupChatHearsItsOwnGroupAndPagesItsHistory() {
        assertTrue(IMManager.joinGroup("g5", "AVChatRoom").blockingFirst().isSuccess());
        assertTrue(IMManager.joinGroup("g6", "AVChatRoom").blockingFirst().isSuccess());
        List<IMMessageInfoModel> heard = new ArrayList<>();
        List<IMMessageInfoModel> page = new ArrayList<>();
        // The kit is bound to g5 while g6 is also joined, so the g6 post must be left out of both
        // the live list and the loaded page.
        ChatManagerKit kit = new ChatManagerKit();
        kit.setGroupId("g5");
        kit.setMessageListener(new IMMessageListener() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> msgs) {
                heard.addAll(msgs);
            }
        });

        TIMHub.post("u2", TIMConversationType.Group, "g5", text("mine"));
        TIMHub.post("u2", TIMConversationType.Group, "g6", text("other"));
        kit.loadMessages(30, new IMMessageListener() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> msgs) {
                page.addAll(msgs);
            }
        });
        // release comes after loadMessages, so both lists hold only what arrived while the kit was
        // attached.
        kit.release();

        assertEquals(1, heard.size());
        assertEquals("mine", ((IMTextModel) page.get(0).getMsgInfo()).getText());
        assertEquals(1, page.size());
    }
}
