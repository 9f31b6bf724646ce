/*
 * Process-wide singleton holding the theme for notification views; it starts as LIGHT, and
 * setTheme changes it for every later reader, in memory only.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper.config;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationTheme;

/**
 * App-wide notification settings: the theme of the notification views.
 */
public class NotificationConfig {
    private static final NotificationConfig INSTANCE = new NotificationConfig();
    private NotificationTheme theme = NotificationTheme.LIGHT;

    public static NotificationConfig getInstance() {
        return INSTANCE;
    }

    public NotificationTheme getTheme() {
        return theme;
    }

    public void setTheme(NotificationTheme theme) {
        this.theme = theme;
    }
}
