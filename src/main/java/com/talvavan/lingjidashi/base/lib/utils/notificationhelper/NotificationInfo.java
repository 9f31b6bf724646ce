package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

/**
 * A notification to build or show through {@link NotificationService2}.
 */
public class NotificationInfo {
}
