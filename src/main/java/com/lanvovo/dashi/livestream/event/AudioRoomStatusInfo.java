/*
 * Carries one change of an audio room as a mutable set of fields, whose flags say which values
 * matter: updateOnlineCount goes with onlineCount, updateMic with enableMic, and the add and
 * remove flags with the user and stream ids. Every setter returns this, so a producer fills an
 * instance in one chain. reset puts each field back to its Java default, so a pooled instance
 * carries nothing over from its last use.
 */
package com.lanvovo.dashi.livestream.event;

import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

/**
 * One change of an audio room (online count, stream added or removed, user in or out, mic state,
 * disconnect, kick-out). Pooled: {@link #reset} clears every field before reuse.
 */
public class AudioRoomStatusInfo implements Resettable<AudioRoomStatusInfo> {

    private String roomId;
    /**
     * Read it together with updateOnlineCount. After reset both are 0 and false, so a count of 0
     * with the flag false says nothing about the room.
     */
    private int onlineCount;
    private boolean updateOnlineCount;
    private boolean updateStreamExtraInfo;
    private String userId;
    private String userName;
    private String streamId;
    private boolean updateMic;
    /**
     * Paired with updateMic in the same way. It is false after reset, so a false value alone
     * cannot tell a closed mic from an untouched field.
     */
    private boolean enableMic;
    private boolean disconnect;
    private boolean kickOut;
    /**
     * The add and remove flags are independent booleans; nothing here stops both of a pair from
     * being set at once.
     */
    private boolean addStream;
    private boolean removeStream;
    private boolean addUser;
    private boolean removeUser;

    public String getRoomId() {
        return roomId;
    }

    public AudioRoomStatusInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    /**
     * Chainable like every setter here. For example,
     * info.setRoomId(r).setOnlineCount(12).setUpdateOnlineCount(true) yields one change reporting
     * 12 people online.
     */
    public AudioRoomStatusInfo setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        return this;
    }

    public boolean isUpdateOnlineCount() {
        return updateOnlineCount;
    }

    public AudioRoomStatusInfo setUpdateOnlineCount(boolean updateOnlineCount) {
        this.updateOnlineCount = updateOnlineCount;
        return this;
    }

    public boolean isUpdateStreamExtraInfo() {
        return updateStreamExtraInfo;
    }

    public AudioRoomStatusInfo setUpdateStreamExtraInfo(boolean updateStreamExtraInfo) {
        this.updateStreamExtraInfo = updateStreamExtraInfo;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public AudioRoomStatusInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AudioRoomStatusInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    public AudioRoomStatusInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public boolean isUpdateMic() {
        return updateMic;
    }

    public AudioRoomStatusInfo setUpdateMic(boolean updateMic) {
        this.updateMic = updateMic;
        return this;
    }

    public boolean isEnableMic() {
        return enableMic;
    }

    public AudioRoomStatusInfo setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
        return this;
    }

    public boolean isDisconnect() {
        return disconnect;
    }

    public AudioRoomStatusInfo setDisconnect(boolean disconnect) {
        this.disconnect = disconnect;
        return this;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public AudioRoomStatusInfo setKickOut(boolean kickOut) {
        this.kickOut = kickOut;
        return this;
    }

    public boolean isAddStream() {
        return addStream;
    }

    public AudioRoomStatusInfo setAddStream(boolean addStream) {
        this.addStream = addStream;
        return this;
    }

    public boolean isRemoveStream() {
        return removeStream;
    }

    public AudioRoomStatusInfo setRemoveStream(boolean removeStream) {
        this.removeStream = removeStream;
        return this;
    }

    public boolean isAddUser() {
        return addUser;
    }

    public AudioRoomStatusInfo setAddUser(boolean addUser) {
        this.addUser = addUser;
        return this;
    }

    public boolean isRemoveUser() {
        return removeUser;
    }

    public AudioRoomStatusInfo setRemoveUser(boolean removeUser) {
        this.removeUser = removeUser;
        return this;
    }

    /**
     * Has to clear every field: a field left out here would carry its last value into the next
     * pooled use. Returns this so a reused instance can be cleared and refilled in one chain.
     */
    @Override
    public AudioRoomStatusInfo reset() {
        roomId = null;
        onlineCount = 0;
        updateOnlineCount = false;
        updateStreamExtraInfo = false;
        userId = null;
        userName = null;
        streamId = null;
        updateMic = false;
        enableMic = false;
        disconnect = false;
        kickOut = false;
        addStream = false;
        removeStream = false;
        addUser = false;
        removeUser = false;
        return this;
    }
}
