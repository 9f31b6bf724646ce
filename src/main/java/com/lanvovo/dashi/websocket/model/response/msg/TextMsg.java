/*
 * Holds a text part with its type, a sender flag and a voice call id. Unlike most parts it has
 * setters, so code can build one from the content constructor and then fill in the rest. Fields
 * map to JSON by their own camel-case names.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import java.io.Serializable;

/**
 * 聊天消息的部分：正文，带类型、是否老师发的（1 是）和语音通话 id
 */
public class TextMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private int type;
    /**
     * A value of 1 marks a teacher's message; 0 is the default.
     */
    private int isFromTeacher;
    private String vocId;

    /**
     * Leaves every field at its default: null strings and 0 ints.
     */
    public TextMsg() {
    }

    public TextMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsFromTeacher() {
        return isFromTeacher;
    }

    public void setIsFromTeacher(int isFromTeacher) {
        this.isFromTeacher = isFromTeacher;
    }

    public String getVocId() {
        return vocId;
    }

    public void setVocId(String vocId) {
        this.vocId = vocId;
    }
}
