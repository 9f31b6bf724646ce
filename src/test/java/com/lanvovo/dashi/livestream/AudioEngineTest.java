/*
 * Exercises AudioRoomEngineWrapper over ZegoAudioEngine in three ways: the order in which a
 * decorator chain runs, refusing calls when no engine is given, and two wrappers in one room
 * seeing each other's streams. Recording logs its name on setMicEnabled before delegating to
 * super, so the shared list shows the order the decorators run in. login sets the user info, then
 * creates the SDK for a room and blocks for the first result.
 */
package com.lanvovo.dashi.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.audioengine.AudioRoomEngineWrapper;
import com.lanvovo.dashi.livestream.audioengine.ZegoAudioEngine;
import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.decorate.AudioRoomEngineStandardDecorator;
import com.lanvovo.dashi.livestream.decorate.BaseLiveStreamDecorator;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class AudioEngineTest {

    private static class Recording extends AudioRoomEngineStandardDecorator {
        final String name;
        final List<String> calls;

        Recording(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public Observable<Boolean> setMicEnabled(boolean enable) {
            // The name is logged before delegating, so the list order is the order the decorators
            // were entered.
            calls.add(name);
            return super.setMicEnabled(enable);
        }
    }

    private static ZegoSdkModel login(AVEngineService engine, String user, String room) {
        // The display name is derived from the id, for example "host" becomes "host-name".
        engine.setUserInfo(user, user + "-name");
        return engine.createZegoSdk(ZegoSdkConfig.builder().setRoomId(room).build()).blockingFirst();
    }

    @Test
    public void callsGoThroughEachDecoratorOutermostFirstToTheEngine() {
        List<String> calls = new ArrayList<>();
        ZegoAudioEngine engine = new ZegoAudioEngine();
        // The list is first then second, and the test expects second to run first, so the later
        // decorator wraps the earlier one.
        AVEngineService wrapper = new AudioRoomEngineWrapper(engine, new ArrayList<BaseLiveStreamDecorator>(
                Arrays.asList(new Recording("first", calls), new Recording("second", calls))));

        assertTrue(wrapper.setMicEnabled(false).blockingFirst());

        assertEquals(Arrays.asList("second", "first"), calls);
        // Once the call has passed through both decorators, the engine's mic is off and the
        // observed mic state is false.
        assertFalse(engine.isMicOpen());
        assertFalse(wrapper.observeMicState().blockingFirst());
    }

    @Test
    public void aWrapperWithoutEngineRefusesCalls() {
        try {
            // The no-argument constructor leaves the wrapper without an engine. The first call is
            // expected to throw a NullPointerException whose message names AudioRoomEngine.
            new AudioRoomEngineWrapper().getRoomId();
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("AudioRoomEngine"));
        }
    }

    @Test
    public void usersOfOneRoomHearEachOthersStreams() {
        AVEngineService host = new AudioRoomEngineWrapper(new ZegoAudioEngine(), null);
        AVEngineService guest = new AudioRoomEngineWrapper(new ZegoAudioEngine(), null);
        // Creating the SDK before any user info is set is expected to fail; the same room then
        // succeeds through login.
        assertFalse(host.createZegoSdk(ZegoSdkConfig.builder().setRoomId("r1").build()).blockingFirst().isSuccess());
        assertTrue(login(host, "host", "r1").isSuccess());
        // The host subscribes before the guest joins, so both the add and the remove events are
        // recorded.
        TestObserver<AudioRoomStatusInfo> heard = host.pullStream().test();

        assertTrue(login(guest, "guest", "r1").isSuccess());
        assertTrue(guest.startPublish().blockingFirst());
        assertTrue(guest.leaveRoom().blockingFirst());

        heard.assertValueCount(2);
        assertTrue(heard.values().get(0).isAddStream());
        // The stream id joins room and user with an underscore: "r1" and "guest" give "r1_guest".
        assertEquals("r1_guest", heard.values().get(0).getStreamId());
        assertTrue(heard.values().get(1).isRemoveStream());
        // Leaving clears only the guest's room id; the host still reports "r1".
        assertEquals(null, guest.getRoomId());
        assertEquals("r1", host.getRoomId());
        host.release();
    }
}
