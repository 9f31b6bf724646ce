/*
 * A plain Serializable holder for one chat session. It is filled by setters, not by JSON
 * annotations, and stores a type code, a title, the peer id and an unread count.
 */
package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * IM 会话：类型（1 单聊，2 群聊）、标题、对方 id 与未读数
 */
public class IMSessionInfoModel implements Serializable {
    /**
     * Any int is stored as given. A new object starts at 0, which is neither of the two documented
     * types.
     */
    private int type;
    private String title;
    private String peer;
    /**
     * Starts at 0 until setUnRead is called.
     */
    private long unRead;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public long getUnRead() {
        return unRead;
    }

    public void setUnRead(long unRead) {
        this.unRead = unRead;
    }
}
