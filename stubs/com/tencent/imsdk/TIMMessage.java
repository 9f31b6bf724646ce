/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    String msgId = "";
    String sender = "";
    long timestamp;
    TIMConversationType conversationType;
    /** The group id or the receiving user. */
    String receiver;

    /** Returns 0 when the element is added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        TIMHub.INSTANCE.remove(this);
        return true;
    }

    /** The conversation as the logged-in user sees it, or null for an unsent message. */
    public TIMConversation getConversation() {
        if (conversationType == null) {
            return null;
        }
        if (conversationType == TIMConversationType.Group) {
            return new TIMConversation(conversationType, receiver);
        }
        return new TIMConversation(conversationType, isSelf() ? receiver : sender);
    }
}
