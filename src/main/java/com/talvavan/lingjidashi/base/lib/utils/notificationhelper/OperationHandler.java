package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

import android.content.Intent;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;

/**
 * Handles the notification operation broadcasts it accepts.
 */
public interface OperationHandler {
    boolean accepts(NotificationOperation operation);

    void handle(Intent intent);
}
