/*
 * Carries no fields, so it serializes as just its class and version id.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import java.io.Serializable;

/**
 * 聊天消息的部分：系统推荐服务
 */
public class SystemServiceMsg implements Serializable {
    private static final long serialVersionUID = 1L;
}
