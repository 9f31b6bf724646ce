/*
 * Tests LiveRouter's way into a room and its way out. Entering a room shows up as an application
 * broadcast with action action_go_live_fragment that carries the LiveInfoModel. It only happens
 * once RECORD_AUDIO is granted, whether the call goes straight to LiveRouter or through the
 * LiveService found at /lives/main. The leave test places LocalBackend's seat list in the shared
 * room view model, then polls the backend until the leaving user is off the queue. The audio-room
 * setting and the room information are process-wide state, so restore() puts them back after each
 * test.
 */
package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class LiveRouterTest {

    @After
    public void restore() {
        // Both values sit in singletons that outlive the test, so without this reset the next test
        // would see the audio room disabled or a stale room.
        AppSettings.getInstance().setAudioRoomEnabled(true);
        LiveRoomDataManager.getInstance().getLiveRoomViewModel().setRoomInformation(null);
    }

    /**
     * Keeps only the live-room broadcasts out of everything the application has sent so far, so
     * other broadcasts cannot change the counts asserted below.
     */
    private List<Intent> liveBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("action_go_live_fragment".equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    @Test
    public void entersOnlyWithTheMicrophonePermission() {
        AppSettings.getInstance().setAudioRoomEnabled(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveInfoModel live = new LiveInfoModel();
        live.setId("l1");

        LiveRouter.startLiveWithPermission(activity, live);
        // Draining the main looper first lets any posted work run, so an empty list means entry
        // was refused and not just still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(liveBroadcasts().isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The way the home feed and deep links enter a room: the live service at /lives/main.
        LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
        liveService.pareToLive(activity, live);
        List<Intent> sent = liveBroadcasts();
        // Exactly one broadcast goes out once the permission is granted, and its extra_live_info
        // holds the model with id l1.
        assertEquals(1, sent.size());
        assertEquals("l1", ((LiveInfoModel) sent.get(0).getSerializableExtra("extra_live_info")).getId());
        // A null live model sends nothing more, so the count stays at one.
        LiveRouter.startLiveWithPermission(activity, null);
        assertEquals(1, liveBroadcasts().size());
    }

    @Test
    public void leavingTakesTheQueuedUserOffTheQueue() throws Exception {
        // Resets the backend so room l1 has its queue of u201, u202 and u203 again; the final
        // assertion depends on that order.
        LocalBackend.start().reset();
        LoginPrefs.setUid("u202");
        IMRoomInfoModel room = new IMRoomInfoModel();
        room.setId("l1");
        room.setLiveId("l1");
        room.setUid("t100");
        IMSeatListModel seats = LiveApi.getSeatList(RuntimeEnvironment.getApplication(), "test", "l1").blockingFirst()
                .getData();
        LiveRoomDataManager.getInstance().getLiveRoomViewModel()
                .setRoomInformation(new RoomInformationModel(room, seats));
        // With u202 logged in, the seat list placed in the view model resolves the current user's
        // apply id to a202.
        assertEquals("a202", LiveRouter.getCurrentUserApplyId(LiveRoomDataManager.getInstance()));

        // The observable only completes the request. The queue change is checked by polling below,
        // because it may land after this call returns.
        LiveRouter.leaveRoom("l1").blockingFirst();
        List<String> queued = new ArrayList<>();
        // Polls up to 300 times, 10 ms apart, with the main looper drained each round: about three
        // seconds in all. It stops as soon as u202 is gone. On timeout the last snapshot still
        // holds u202, and the assertion fails.
        for (int i = 0; i < 300; i++) {
            queued.clear();
            for (IMOutSitModel row : LiveApi.getSeatList(RuntimeEnvironment.getApplication(), "test", "l1")
                    .blockingFirst().getData().getList()) {
                queued.add(row.getUid());
            }
            if (!queued.contains("u202")) {
                break;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[u201, u203]", queued.toString());
    }
}
