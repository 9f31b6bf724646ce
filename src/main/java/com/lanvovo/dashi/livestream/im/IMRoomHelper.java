package com.lanvovo.dashi.livestream.im;

/**
 * The IM side of a live room: leaving the room's IM group.
 */
public class IMRoomHelper {

    /** Leaves the room's IM group; the result only matters to the IM, so nobody waits for it. */
    public static void quitRoom(String roomId) {
        IMManagerImpl.quitGroup(roomId).subscribe(result -> { }, error -> { });
    }
}
