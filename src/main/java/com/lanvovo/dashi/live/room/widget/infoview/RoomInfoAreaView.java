package com.lanvovo.dashi.live.room.widget.infoview;

/**
 * The room's information area (title, host, online count) at the top of the room.
 */
public class RoomInfoAreaView {

    /**
     * Clicks in the information area.
     */
    public interface Listener {
    }

    /**
     * Clicks in the information area (contract version).
     */
    public interface OnInfoAreaClickListener {
    }
}
