package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

/**
 * 通知上的操作（随广播的 extra 传递）。
 */
public enum NotificationOperation {
    CANCEL, JUMP
}
