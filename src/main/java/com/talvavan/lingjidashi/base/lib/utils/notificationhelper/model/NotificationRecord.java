package com.talvavan.lingjidashi.base.lib.utils.notificationhelper.model;

/**
 * What {@code NotificationService2.query} reports about one notification.
 */
public class NotificationRecord {
}
