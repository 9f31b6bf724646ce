package com.lanvovo.dashi.live.room.dialog.popup;

/**
 * Room popup information; {@link Item} is one popup that the room requests.
 */
public class PopupInfo {

    /**
     * One popup of the room.
     */
    public static class Item {
    }
}
