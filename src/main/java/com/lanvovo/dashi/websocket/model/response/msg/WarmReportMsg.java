/*
 * Holds a warm report's title and text, both read from JSON by field name.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import java.io.Serializable;

/**
 * 聊天消息的部分：暖心报告
 */
public class WarmReportMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
