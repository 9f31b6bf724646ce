/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

import java.util.List;

/** A handle on one conversation of the logged-in user; the messages live in the hub. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        return type == TIMConversationType.Group ? peer : "";
    }

    public long getUnreadMessageNum() {
        return TIMHub.INSTANCE.unread(TIMManager.getInstance().getLoginUser(), type, peer);
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMHub.INSTANCE.send(TIMManager.getInstance().getLoginUser(), type, peer, msg, callback);
    }

    /** The count messages before lastMsg (or the latest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMHub.INSTANCE.history(TIMManager.getInstance().getLoginUser(), type, peer, count, lastMsg, callback);
    }

    /** Same as getMessage: the hub keeps one store. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMHub.INSTANCE.history(TIMManager.getInstance().getLoginUser(), type, peer, count, lastMsg, callback);
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        TIMHub.INSTANCE.markRead(TIMManager.getInstance().getLoginUser(), type, peer, callback);
    }
}
