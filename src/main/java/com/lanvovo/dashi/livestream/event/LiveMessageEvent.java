/*
 * Holds one room message as four strings fixed at construction, with getters only and no checks,
 * so any of them may be null as given.
 */
package com.lanvovo.dashi.livestream.event;

/**
 * A room chat message or custom command that reached the audio engine.
 */
public class LiveMessageEvent {
    private final String roomId;
    private final String userId;
    private final String userName;
    /**
     * Kept as received; nothing here marks whether it is chat text or a command.
     */
    private final String content;

    public LiveMessageEvent(String roomId, String userId, String userName, String content) {
        this.roomId = roomId;
        this.userId = userId;
        this.userName = userName;
        this.content = content;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
