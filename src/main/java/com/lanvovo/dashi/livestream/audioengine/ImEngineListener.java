/*
 * Base adapter for the audio-room SDK's event delegate. Every callback has an empty body, so an
 * instance ignores all room, stream, user and message events. Subclasses override only the
 * callbacks they need. OnServerSelectListener overrides every callback except the
 * conversation-message one and fans those events out to its registered listeners.
 */
package com.lanvovo.dashi.livestream.audioengine;

import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/**
 * The class is not abstract, so it can be registered directly when a caller wants to drop every
 * event.
 */
public class ImEngineListener implements ZegoAudioRoomDelegate {

    /**
     * IM断开连接
     * */
    @Override
    public void onDisconnect(int i, String s) {

    }
    /**
     * 被踢下线
     * */

    @Override
    public void onKickOut(int i, String s, String s1) {

    }
    /**
     * 收到大房间信息
     * */

    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

    }

    /**
     * 收到自定义信息
     * */
    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {

    }

    public void onRecvConversationMessage(String s, String s1, ZegoConversationMessage zegoConversationMessage) {

    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoAudioStream[] zegoAudioStreams, String s) {

    }

    @Override
    public void onUpdateOnlineCount(String s, int i) {

    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {

    }
}
