package com.lanvovo.dashi.service.status;

import androidx.core.app.NotificationManagerCompat;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;

/**
 * Whether push messages may be shown: the user may turn message reception off, and the system may block the app's
 * notifications.
 */
public class ServiceStatus {

    public static boolean isPushBlocked() {
        return !AppSettings.getInstance().isReceiveMsg();
    }

    public static boolean isNotificationBlocked() {
        return !NotificationManagerCompat.from(AppContextProvider.getInstance().getContext()).areNotificationsEnabled();
    }
}
