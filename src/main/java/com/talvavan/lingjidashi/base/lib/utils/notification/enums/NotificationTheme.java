/*
 * Light or dark styling for notification views; NotificationConfig defaults to LIGHT.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

/**
 * 通知栏视图的主题。
 */
public enum NotificationTheme {
    LIGHT, DARK
}
