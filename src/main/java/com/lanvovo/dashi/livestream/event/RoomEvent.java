package com.lanvovo.dashi.livestream.event;

/**
 * The audio engine entered (LOGIN, with the SDK code, 0 on success) or left (LOGOUT) a room.
 */
public class RoomEvent {
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;

    private final int type;
    private final String roomId;
    private final int code;

    public RoomEvent(int type, String roomId, int code) {
        this.type = type;
        this.roomId = roomId;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getCode() {
        return code;
    }
}
