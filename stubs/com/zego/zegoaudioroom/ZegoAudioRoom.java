/*
 * Stand-in for the Zego audio room SDK (com.zego.zegoaudioroom, com.zego.zegoliveroom), which is not served for
 * the JVM. Rooms live in this process: each ZegoAudioRoom is one client; login, users joining and leaving,
 * publishing and playing streams and custom commands reach the delegates of the other clients in the room as
 * callbacks. No audio is captured or played: the mic and speaker switches are states.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoAudioRoom {
    private static final Map<String, List<ZegoAudioRoom>> ROOMS = new HashMap<>();

    private String userID = "";
    private String userName = "";
    private ZegoAudioRoomDelegate delegate;
    private String roomID;
    private ZegoAudioStream published;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private boolean builtinSpeakerOn;

    public void setUser(String userID, String userName) {
        this.userID = userID == null ? "" : userID;
        this.userName = userName == null ? "" : userName;
    }

    public void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate) {
        this.delegate = delegate;
    }

    /** Returns false when no user is set; otherwise joins the room and calls back with 0. */
    public boolean loginRoom(String roomID, ZegoLoginAudioRoomCallback callback) {
        if (userID.isEmpty() || roomID == null || roomID.isEmpty()) {
            return false;
        }
        if (this.roomID != null) {
            logoutRoom();
        }
        List<ZegoAudioRoom> members;
        synchronized (ROOMS) {
            members = ROOMS.get(roomID);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomID, members);
            }
            members.add(this);
            this.roomID = roomID;
        }
        // The callback runs at once on the caller's thread, before the other members hear of the
        // join, while the Zego SDK answers only after its servers reply.
        callback.onLoginCompletion(0);
        for (ZegoAudioRoom other : others()) {
            if (other.published != null && delegate != null) {
                delegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD, other.published);
            }
            other.userUpdate(userID, userName, ZegoUserState.USER_ADDED);
        }
        countUpdate();
        return true;
    }

    /** Leaves the room, ending the published stream first. */
    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        stopPublish();
        List<ZegoAudioRoom> others = others();
        String left = roomID;
        synchronized (ROOMS) {
            List<ZegoAudioRoom> members = ROOMS.get(left);
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(left);
            }
            roomID = null;
        }
        for (ZegoAudioRoom other : others) {
            other.userUpdate(userID, userName, ZegoUserState.USER_DELETED);
            if (other.delegate != null) {
                other.delegate.onUpdateOnlineCount(left, others.size());
            }
        }
        return true;
    }

    /** Publishes this user's stream ("roomID_userID") to the room; false outside a room. */
    public boolean startPublish() {
        if (roomID == null) {
            return false;
        }
        if (published == null) {
            published = new ZegoAudioStream(roomID + "_" + userID, userID, userName);
            for (ZegoAudioRoom other : others()) {
                if (other.delegate != null) {
                    other.delegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD, published);
                }
            }
        }
        return true;
    }

    public boolean stopPublish() {
        if (published == null) {
            return false;
        }
        ZegoAudioStream stream = published;
        published = null;
        for (ZegoAudioRoom other : others()) {
            if (other.delegate != null) {
                other.delegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_DELETE, stream);
            }
        }
        return true;
    }

    /** Sends a text command to the other users of the room. */
    public boolean sendCustomCommand(String content) {
        if (roomID == null) {
            return false;
        }
        for (ZegoAudioRoom other : others()) {
            if (other.delegate != null) {
                other.delegate.onRecvCustomCommand(userID, userName, content, roomID);
            }
        }
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public boolean setBuiltinSpeakerOn(boolean on) {
        builtinSpeakerOn = on;
        return true;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public boolean isPublishing() {
        return published != null;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getPublishStreamID() {
        return published == null ? null : published.getStreamID();
    }

    private List<ZegoAudioRoom> others() {
        List<ZegoAudioRoom> list = new ArrayList<>();
        synchronized (ROOMS) {
            List<ZegoAudioRoom> members = roomID == null ? null : ROOMS.get(roomID);
            if (members != null) {
                for (ZegoAudioRoom member : members) {
                    if (member != this) {
                        list.add(member);
                    }
                }
            }
        }
        return list;
    }

    private void userUpdate(String id, String name, int flag) {
        if (delegate == null) {
            return;
        }
        ZegoUserState state = new ZegoUserState();
        state.userID = id;
        state.userName = name;
        state.updateFlag = flag;
        delegate.onUserUpdate(new ZegoUserState[]{state}, 2);
    }

    private void countUpdate() {
        List<ZegoAudioRoom> members;
        synchronized (ROOMS) {
            members = new ArrayList<>(ROOMS.get(roomID));
        }
        for (ZegoAudioRoom member : members) {
            if (member.delegate != null) {
                member.delegate.onUpdateOnlineCount(roomID, members.size());
            }
        }
    }
}
