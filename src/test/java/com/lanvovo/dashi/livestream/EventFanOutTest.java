/*
 * Checks how the live-stream fan-out classes pass events on to listeners. OnServerSelectListener
 * repeats audio-engine callbacks to each registered ImEngineListener. ImEventObserver routes
 * events built by ImEventListener to one hook per kind. IMDispatcher forwards IM SDK callbacks,
 * and AudioRoomObserver turns stream add and remove status into update and restart hooks. Each
 * test records hook calls as strings and compares the whole list, so both order and count matter.
 */
package com.lanvovo.dashi.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanvovo.dashi.livestream.audioengine.IMDispatcher;
import com.lanvovo.dashi.livestream.audioengine.ImEngineListener;
import com.lanvovo.dashi.livestream.audioengine.OnServerSelectListener;
import com.lanvovo.dashi.livestream.engine.ImEventListener;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.im.AudioRoomObserver;
import com.lanvovo.dashi.livestream.model.IMAnnualModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.lanvovo.dashi.livestream.observer.ImEventObserver;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

public class EventFanOutTest {

    @Test
    public void zegoEventsReachEachListenerOnceAndADisconnectIsAKickOut() {
        // Each callback is written as a string, so one assertEquals at the end checks order and
        // duplicates together.
        List<String> heard = new ArrayList<>();
        ImEngineListener listener = new ImEngineListener() {
            @Override
            public void onKickOut(int code, String room, String reason) {
                heard.add("kick " + room + " " + reason);
            }

            @Override
            public void onUpdateOnlineCount(String room, int count) {
                heard.add("count " + count);
            }
        };
        OnServerSelectListener fanOut = new OnServerSelectListener();
        fanOut.addListener(listener);
        // The same listener is added twice but is expected to hear each event once: the assertion
        // holds a single "kick" and a single "count 3".
        fanOut.addListener(listener);

        // A disconnect is expected to arrive as onKickOut with the room and an empty reason, which
        // gives "kick r1 " with a trailing space.
        fanOut.onDisconnect(1, "r1");
        fanOut.onUpdateOnlineCount("r1", 3);
        fanOut.removeListener(listener);
        // This count of 4 comes after removal and must not reach the listener, so heard ends at
        // "count 3".
        fanOut.onUpdateOnlineCount("r1", 4);

        assertEquals(java.util.Arrays.asList("kick r1 ", "count 3"), heard);
    }

    @Test
    public void imEventsReachTheObserverHookOfTheirKind() {
        List<String> heard = new ArrayList<>();
        ImEventListener events = new ImEventListener();
        ImEventObserver observer = new ImEventObserver() {
            @Override
            protected void onConnected() {
                heard.add("connected");
            }

            @Override
            protected void onMessage(IMMessageInfoModel message) {
                heard.add("message");
            }

            @Override
            protected void onMessageEmpty() {
                heard.add("empty");
            }

            @Override
            protected void onMessageError(int code, String msg) {
                heard.add("error " + code);
            }
        };
        // Four events in order: connected, a message with a model, a message with a null model,
        // and an error. The null model is expected to reach onMessageEmpty, not onMessage.
        Observable.just(events.connectedEvent(), events.messageEvent(new IMMessageInfoModel()),
                events.messageEvent((IMMessageInfoModel) null), events.errorEvent(678, "convert err")).subscribe(observer);
        IMDispatcher dispatcher = new IMDispatcher();
        List<ImEventInfo> dispatched = new ArrayList<>();
        dispatcher.addListener(new com.lanvovo.dashi.livestream.engine.IMEventCallback() {
            public void onForceOffline() { dispatched.add(events.forceOfflineEvent()); }
            public void onUserSigExpired() { }
            public void onConnected() { }
            public void onDisconnected(int i, String s) { }
            public void onWifiNeedAuth(String s) { }
            public void onGroupTipsEvent(com.tencent.imsdk.TIMGroupTipsElem elem) { }
            public void onRefresh() { }
            public void onRefreshConversation(List<com.tencent.imsdk.TIMConversation> list) { }
            // This listener answers true, yet the assertion below expects false from the
            // dispatcher for an empty list.
            public boolean onNewMessages(List<com.tencent.imsdk.TIMMessage> list) { return true; }
        });

        // The dispatcher passes onForceOffline to the added callback, which records exactly one
        // force-offline event.
        dispatcher.onForceOffline();

        assertEquals(java.util.Arrays.asList("connected", "message", "empty", "error 678"), heard);
        assertEquals(1, dispatched.size());
        assertFalse(dispatcher.onNewMessages(Collections.<com.tencent.imsdk.TIMMessage>emptyList()));
    }

    @Test
    public void aStreamThatGoesAndComesBackIsARestart() {
        List<String> heard = new ArrayList<>();
        AudioRoomObserver observer = new AudioRoomObserver() {
            @Override
            protected void onRestartStart(String streamId, String userId, String userName) {
                heard.add("restart " + streamId);
            }

            @Override
            protected void onRestartSuccess(String streamId, String userId, String userName) {
                heard.add("restarted " + streamId);
            }

            @Override
            protected void onStreamUpdate(String streamId, String userId, String userName, StreamExtraInfoModel info) {
                heard.add("update " + streamId);
            }
        };
        // s1 is only added, so it gives a plain update. s2 is removed and then added again, which
        // is expected to give restart, restarted and then update for s2.
        Observable.just(new AudioRoomStatusInfo().setAddStream(true).setStreamId("s1"),
                new AudioRoomStatusInfo().setRemoveStream(true).setStreamId("s2"),
                new AudioRoomStatusInfo().setAddStream(true).setStreamId("s2")).subscribe(observer);

        assertEquals(java.util.Arrays.asList("update s1", "restart s2", "restarted s2", "update s2"), heard);
    }

    @Test
    public void liveModelsReadTheirKinds() {
        Gson gson = new Gson();
        // Gson fills the fields from snake_case keys. An empty object leaves them unset, and both
        // kind checks must then answer false rather than fail.
        assertTrue(gson.fromJson("{\"invite_type\":\"apply_call\"}", IMInviteSitModel.class).isApplyCall());
        assertFalse(gson.fromJson("{}", IMInviteSitModel.class).isApplyCall());
        assertTrue(gson.fromJson("{\"activity_type\":\"newyear\"}", IMAnnualModel.class).isNewYearActivity());
        assertFalse(gson.fromJson("{}", IMAnnualModel.class).isNewYearActivity());
    }
}
