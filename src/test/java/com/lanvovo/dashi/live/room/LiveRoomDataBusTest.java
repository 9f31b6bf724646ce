package com.lanvovo.dashi.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.ui.component.base.ComponentDataBridge;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomDataBusTest {

    private static class Failing implements ComponentDataBridge {
        @Override
        public void onRoomModeChanged(RoomModeEnum roomMode) {
            throw new IllegalStateException("listener fails");
        }
    }

    @After
    public void clear() {
        LiveRoomDataManager.getInstance().removeAllListener(null);
        // the room host registers itself once, when first made: it listens again for the room tests after this one
        LiveRoomDataManager.getInstance().setLiveRoomDataStoreListener(RoomComponentHost.class, RoomComponentHost.getInstance());
    }

    @Test
    public void updatesReachEveryListenerOnTheMainThread() throws Exception {
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        LiveRoomDataManager manager = LiveRoomDataManager.getInstance();
        manager.setLiveRoomDataStoreListener(Failing.class, new Failing());
        manager.setLiveRoomDataStoreListener(LiveRoomDataBusTest.class, new ComponentDataBridge() {
            @Override
            public void onRoomModeChanged(RoomModeEnum roomMode) {
                seen.add(roomMode);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onApplyCallCursorChanged(com.lanvovo.dashi.live.room.model.ApplyCallCursorModel cursor) {
                seen.add(cursor.getCursorState());
            }
        });

        Thread worker = new Thread(() -> manager.getLiveRoomViewModel().setRoomMode(RoomModeEnum.VIDEO));
        worker.start();
        worker.join();
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RoomModeEnum.VIDEO, seen.get(0));
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(RoomModeEnum.VIDEO, manager.getLiveRoomViewModel().getRoomMode());

        // The store's callback names reach the component-side names.
        manager.getLiveRoomViewModel().getApplyCallCursorModel().setCursorState("countdown");
        manager.getLiveRoomViewModel().shareApplyCallCursorState(manager.getLiveRoomViewModel().getApplyCallCursorModel());
        assertEquals("countdown", seen.get(1));

        // Removing every listener also clears the room mode.
        manager.removeAllListener(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, manager.getLiveRoomViewModel().getRoomMode());
        assertEquals(2, seen.size());
    }
}
