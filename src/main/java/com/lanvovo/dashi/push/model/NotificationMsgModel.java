package com.lanvovo.dashi.push.model;

/**
 * A notification the push channel showed: its task, message id, title and content.
 */
public class NotificationMsgModel {

    private String taskId;
    private String messageId;
    private String title;
    private String content;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
