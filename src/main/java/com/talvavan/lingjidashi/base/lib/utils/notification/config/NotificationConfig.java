/*
 * Holds the settings for a notification: an int priority, an auto-cancel flag and a removal type.
 * Priority and the flag are fixed when the object is built, and only removeType can be replaced
 * later, through setRemoveType.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.config;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;

/**
 * 通知Notification的配置
 * 通知参数
 */
public class NotificationConfig {
    // 通知的优先级
    private int priority;
    // 是否可以滑动删除
    private boolean autoCancel;
    // 删除的方式
    private NotificationRemoveType removeType;

    public NotificationConfig(int priority, boolean autoCancel, NotificationRemoveType removeType) {
        this.priority = priority;
        this.autoCancel = autoCancel;
        this.removeType = removeType;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public NotificationRemoveType getRemoveType() {
        return removeType;
    }

    public int getPriority() {
        return priority;
    }

    public void setRemoveType(NotificationRemoveType removeType) {
        this.removeType = removeType;
    }
}
