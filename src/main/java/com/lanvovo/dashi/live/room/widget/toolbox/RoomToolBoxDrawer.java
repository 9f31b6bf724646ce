package com.lanvovo.dashi.live.room.widget.toolbox;

/**
 * The room's tool box drawer.
 */
public class RoomToolBoxDrawer {

    /**
     * Drawer open and close.
     */
    public interface DrawerListener {
    }

    /**
     * Tool box shown.
     */
    public interface OnToolBoxListener {
    }
}
