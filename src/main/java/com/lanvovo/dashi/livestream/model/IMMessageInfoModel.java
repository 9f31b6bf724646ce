/*
 * One message in app form: its id and type, parsed body, sender and receiver, session, and the SDK
 * message it came from. It has plain getters and setters and no checks.
 */
package com.lanvovo.dashi.livestream.model;

import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;

/**
 * 一条 IM 消息：类型与内容、发送者与接收者信息、时间（毫秒）、所在会话和 SDK 原消息
 */
public class IMMessageInfoModel implements Serializable {
    private String msgId;
    private String msgType;
    /**
     * Holds one of the IIMBaseModel subclasses; callers test its type.
     */
    private IIMBaseModel msgInfo;
    private String fromUser;
    private boolean self;
    /**
     * Milliseconds, as the class comment gives.
     */
    private long msgTime;
    private IMSendUserModel userInfo;
    private IMToUserModel toUserInfo;
    private IMSessionInfoModel sessionInfo;
    /**
     * Transient, so Java serialization skips it and a deserialized copy returns null here;
     * ChatManagerKit.loadMessagesFrom would then page from the latest message.
     */
    private transient TIMMessage timMessage;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public IIMBaseModel getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(IIMBaseModel msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public IMSendUserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IMSendUserModel userInfo) {
        this.userInfo = userInfo;
    }

    public IMToUserModel getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(IMToUserModel toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public IMSessionInfoModel getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(IMSessionInfoModel sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    /**
     * The accessor name keeps the SDK type's capitals, unlike the field name.
     */
    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
