/*
 * Stand-in for the Zego audio room SDK (com.zego.zegoaudioroom, com.zego.zegoliveroom), which is not served for
 * the JVM. Rooms live in this process (ZegoAudioRoom): login, users joining and leaving, publishing and playing
 * streams and custom commands arrive as calls and callbacks of the delegate; no audio is captured or played.
 */
package com.zego.zegoaudioroom;

public enum ZegoAudioStreamType {
    ZEGO_AUDIO_STREAM_ADD, ZEGO_AUDIO_STREAM_DELETE
}
