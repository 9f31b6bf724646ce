/*
 * Declares a notification service keyed by notification id: building and showing from a
 * NotificationInfo, updating, several ways of taking a notification down, querying a stored record
 * through an RxJava Observable, and adding OperationHandlers.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

import android.app.Notification;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.model.NotificationRecord;

import io.reactivex.Observable;

public interface NotificationService2 {
    void init();

    Notification buildNotification(NotificationInfo info);

    boolean isRunning();

    void dismiss(int notificationId);

    void cancel(int notificationId);

    void cancelAll();

    void update(NotificationInfo info);

    Observable<NotificationRecord> query(int notificationId);

    void remove(int notificationId, NotificationRemoveType type);

    void addOperationHandler(OperationHandler handler);

    void show(NotificationInfo info);
}
