/*
 * Stand-in for the Zego audio room SDK (com.zego.zegoaudioroom, com.zego.zegoliveroom), which is not served for
 * the JVM. Rooms live in this process (ZegoAudioRoom): login, users joining and leaving, publishing and playing
 * streams and custom commands arrive as calls and callbacks of the delegate; no audio is captured or played.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/** The room callbacks. */
public interface ZegoAudioRoomDelegate {
    void onDisconnect(int errorCode, String roomID);

    void onKickOut(int reason, String roomID, String customReason);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages);

    void onRecvCustomCommand(String userID, String userName, String content, String roomID);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages);

    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream);

    void onStreamExtraInfoUpdated(ZegoAudioStream[] streams, String roomID);

    void onUpdateOnlineCount(String roomID, int onlineCount);

    void onUserUpdate(ZegoUserState[] userStates, int updateType);
}
