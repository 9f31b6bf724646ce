/*
 * Importance levels for notifications, ordered from least to most prominent.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

/**
 * 通知的重要程度。
 */
public enum NotificationImportance {
    MIN, LOW, DEFAULT, HIGH
}
