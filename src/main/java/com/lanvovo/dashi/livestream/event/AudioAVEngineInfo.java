package com.lanvovo.dashi.livestream.event;

/**
 * Whether the audio engine is in use (in a room and not paused).
 */
public class AudioAVEngineInfo {
    private final boolean running;
    private final String roomId;

    public AudioAVEngineInfo(boolean running, String roomId) {
        this.running = running;
        this.roomId = roomId;
    }

    public boolean isRunning() {
        return running;
    }

    public String getRoomId() {
        return roomId;
    }
}
