/*
 * Ways a notification was removed; only the close-icon tap exists.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

/**
 * 通知被移除的方式。
 */
public enum NotificationRemoveType {
    CLICK_CLOSE_ICON
}
