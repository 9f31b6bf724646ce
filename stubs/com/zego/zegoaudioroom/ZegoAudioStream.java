/*
 * Stand-in for the Zego audio room SDK (com.zego.zegoaudioroom, com.zego.zegoliveroom), which is not served for
 * the JVM. Rooms live in this process (ZegoAudioRoom): login, users joining and leaving, publishing and playing
 * streams and custom commands arrive as calls and callbacks of the delegate; no audio is captured or played.
 */
package com.zego.zegoaudioroom;

/** A published stream of a room user. */
public class ZegoAudioStream {
    private final String streamID;
    private final String userID;
    private final String userName;

    public ZegoAudioStream(String streamID, String userID, String userName) {
        this.streamID = streamID;
        this.userID = userID;
        this.userName = userName;
    }

    public String getStreamID() {
        return streamID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }
}
