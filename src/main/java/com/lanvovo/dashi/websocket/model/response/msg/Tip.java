package com.lanvovo.dashi.websocket.model.response.msg;

import java.io.Serializable;

/**
 * 聊天消息的部分：被踢提示
 */
public class Tip implements Serializable {
    private static final long serialVersionUID = 1L;
}
