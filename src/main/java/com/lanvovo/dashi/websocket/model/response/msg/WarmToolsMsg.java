/*
 * Holds a warm tool's name and int type, read by field name; the type is 0 when absent.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import java.io.Serializable;

/**
 * 聊天消息的部分：暖心工具
 */
public class WarmToolsMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
