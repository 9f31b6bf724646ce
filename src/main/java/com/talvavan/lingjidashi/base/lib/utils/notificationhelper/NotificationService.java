/*
 * Singleton that holds the application context and a NotificationReceiver, both set by init, which
 * must run first because context and receiver are null before it. It cancels notifications by id
 * through the system NotificationManager, reports whether the app may post notifications, opens
 * the app's notification settings, and through NotificationCache checks whether an id is currently
 * on screen. addOperationHandler passes handlers on to the receiver.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;

/**
 * 通知服务：init 时注册通知操作广播的接收器；按 id 移除/取消通知，打开系统通知设置。
 */
public class NotificationService {
    private static final NotificationService INSTANCE = new NotificationService();
    private Context context;
    private NotificationReceiver receiver;
    private final NotificationCache cache = new NotificationCache();

    public static NotificationService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        receiver = new NotificationReceiver(this.context);
        receiver.init();
    }

    public void addOperationHandler(OperationHandler handler) {
        receiver.addHandler(handler);
    }

    public NotificationCache getNotificationCache() {
        return cache;
    }

    /**
     * Removes a notification that is showing; type tells how the user removed it.
     */
    public void remove(int notificationId, NotificationRemoveType type) {
        cancel(notificationId);
    }

    public void cancel(int notificationId) {
        manager().cancel(notificationId);
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Needed because an application context has no activity task to start the settings screen
        // in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Answers which notifications of this app are on screen.
     */
    public class NotificationCache {
        public boolean isShowing(int notificationId) {
            // getActiveNotifications exists only from API 23, so older devices always report not
            // showing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            // Scans this app's active notifications and matches by id alone, so the notification
            // tag is ignored.
            for (StatusBarNotification active : manager().getActiveNotifications()) {
                if (active.getId() == notificationId) {
                    return true;
                }
            }
            return false;
        }
    }
}
