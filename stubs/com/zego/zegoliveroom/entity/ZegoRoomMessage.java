/*
 * Stand-in for the Zego audio room SDK (com.zego.zegoaudioroom, com.zego.zegoliveroom), which is not served for
 * the JVM. Rooms live in this process (ZegoAudioRoom): login, users joining and leaving, publishing and playing
 * streams and custom commands arrive as calls and callbacks of the delegate; no audio is captured or played.
 */
package com.zego.zegoliveroom.entity;

/** A chat message of a room. */
public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public String content;
    public long messageID;
}
