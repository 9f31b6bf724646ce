/*
 * Calls LiveApi's seat, queue, manager, forbid and kick endpoints against LocalBackend. The
 * backend is reset before each test to room l1, with host t100 and a queue of u201, u202 and u203.
 * Results are read back through getSeatList or from the live_rooms table row. Successful calls are
 * checked with success(), and refusals by codes 403, 404 and 409.
 */
package com.lanvovo.dashi.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

/** Seat, queue, manager, forbid and kick requests move the room's state on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomSeatRulesTest {

    /**
     * Passed as the tag argument of every LiveApi call.
     */
    private static final String TAG = "LiveRoomSeatRulesTest";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetRoom() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * Reduces rows to their uids in order, so whole lists can be compared as strings.
     */
    private List<String> uids(List<IMOutSitModel> rows) {
        List<String> uids = new ArrayList<>();
        for (IMOutSitModel row : rows) {
            uids.add(row.getUid());
        }
        return uids;
    }

    private IMSeatListModel seats() {
        return LiveApi.getSeatList(context, TAG, "l1").blockingFirst().getData();
    }

    @Test
    public void queueKickByApplyIdOrUidAndJumpToTop() throws Exception {
        // A queue entry can be named by its apply id, a202, or by its uid, u203; each removes that
        // user and leaves only u201. An id that matches no entry gets 404.
        assertTrue(LiveApi.kickOutSeatQueue(context, TAG, "l1", "l1", "a202", false).blockingFirst().success());
        assertTrue(LiveApi.kickOutSeatQueue(context, TAG, "l1", "l1", "u203", false).blockingFirst().success());
        assertEquals("[u201]", uids(seats().getList()).toString());
        HttpModel missing = LiveApi.kickOutSeatQueue(context, TAG, "l1", "l1", "a999", false).blockingFirst();
        assertEquals(404, missing.getCode());

        // A second reset brings the queue back to all three. Moving u203 to the top keeps u201 and
        // u202 in their order behind it.
        LocalBackend.start().reset();
        assertTrue(LiveApi.jumpTopSeat(context, TAG, "l1", "l1", 1, "u203").blockingFirst().success());
        assertEquals("[u203, u201, u202]", uids(seats().getList()).toString());
    }

    @Test
    public void seatUpTakesTheUserOffTheQueueWhileASeatIsFree() {
        // seatUp moves u202 from the queue into the seat list with a positive sittingAt. While it
        // holds the seat, another seatUp gets 409.
        assertTrue(LiveApi.seatUp(context, TAG, "l1", "l1", "u202").blockingFirst().success());
        IMSeatListModel state = seats();
        assertEquals("[u202]", uids(state.getSitUserList()).toString());
        assertEquals("[u201, u203]", uids(state.getList()).toString());
        assertTrue(state.getSitUserList().get(0).getSittingAt() > 0);
        assertEquals(409, LiveApi.seatUp(context, TAG, "l1", "l1", "u201").blockingFirst().getCode());

        // leaveSeat frees the seat, after which u201 can sit.
        assertTrue(LiveApi.leaveSeat(context, TAG, "l1", "l1", "u202", 0, "下麦", "host").blockingFirst().success());
        assertTrue(LiveApi.seatUp(context, TAG, "l1", "l1", "u201").blockingFirst().success());
        assertEquals("[u201]", uids(seats().getSitUserList()).toString());
    }

    @Test
    public void kickedUserLosesEverythingAndCannotComeBack() {
        assertTrue(LiveApi.addRoomManager(context, TAG, "l1", "l1", "u201").blockingFirst().success());
        assertTrue(LiveApi.forbidSpeak(context, TAG, "l1", "l1", "g1", "u202").blockingFirst().success());
        // The assertions below read this same row object after later calls, so the backend's
        // changes must show up in it.
        JsonObject room = LocalBackend.find(LocalBackend.table("live_rooms"), "id", "l1");
        assertEquals("[\"u201\"]", room.get("managers").toString());
        assertEquals("[\"u202\"]", room.get("forbidden").toString());
        assertTrue(LiveApi.cancelForbidSpeak(context, TAG, "l1", "l1", "g1", "u202").blockingFirst().success());
        assertEquals("[]", room.get("forbidden").toString());

        // Kicking u201 strips the manager role and the queue entry. After that, seatUp and
        // inviteUserSeatUp for u201 both get 403, and kicking the host t100 is refused with 403.
        assertTrue(LiveApi.kickOutRoom(context, TAG, "l1", "l1", "u201").blockingFirst().success());
        assertEquals("[]", room.get("managers").toString());
        assertFalse(uids(seats().getList()).contains("u201"));
        assertEquals(403, LiveApi.seatUp(context, TAG, "l1", "l1", "u201").blockingFirst().getCode());
        assertEquals(403, LiveApi.inviteUserSeatUp(context, TAG, "l1", "l1", "u201").blockingFirst().getCode());
        assertEquals(403, LiveApi.kickOutRoom(context, TAG, "l1", "l1", "t100").blockingFirst().getCode());
    }
}
