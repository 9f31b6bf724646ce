/*
 * Mic control message naming an event and the user it belongs to; with no SerializedName, Gson
 * maps the fields by their own names, event and uid.
 */
package com.lanvovo.dashi.livestream.model;

/**
 * 控麦消息
 */
public class IMControlmicModel extends IIMBaseModel {

    /** 麦克风事件：on、off_line、reconntect（其余为关麦） */
    private String event;

    /** 事件所属用户 */
    private String uid;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
