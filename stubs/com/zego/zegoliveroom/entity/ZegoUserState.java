/*
 * Stand-in for the Zego audio room SDK (com.zego.zegoaudioroom, com.zego.zegoliveroom), which is not served for
 * the JVM. Rooms live in this process (ZegoAudioRoom): login, users joining and leaving, publishing and playing
 * streams and custom commands arrive as calls and callbacks of the delegate; no audio is captured or played.
 */
package com.zego.zegoliveroom.entity;

/** A user who joined (updateFlag 1) or left (updateFlag 2) a room. */
public class ZegoUserState {
    public static final int USER_ADDED = 1;
    public static final int USER_DELETED = 2;

    public String userID;
    public String userName;
    public int updateFlag;
}
