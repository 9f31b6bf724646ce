package com.talvavan.lingjidashi.base.lib.base;

/**
 * Live-room flags set outside the room: the flag lives in {@link AppSettings}, where the room reads it.
 */
public class RoomConfig {

    /** Asks the next live room to offer the user a seat. */
    public static void setRoomNeedSeatUp(boolean need) {
        AppSettings.setRoomNeedSeatUp(need);
    }
}
