package com.talvavan.lingjidashi.base.lib.utils.notificationhelper.config;

import android.widget.RemoteViews;

/**
 * Creates the RemoteViews of a notification. The themed views default to the plain big and small
 * views, so a builder with one look implements only those two.
 */
public interface NotificationBuilder {
    RemoteViews createBigView(String packageName);

    RemoteViews createSmallView(String packageName);

    default RemoteViews createHeadsUpView(String packageName) {
        return createBigView(packageName);
    }

    default RemoteViews createSmallHeadsUpView(String packageName) {
        return createSmallView(packageName);
    }

    default RemoteViews createLightBigView(String packageName) {
        return createBigView(packageName);
    }

    default RemoteViews createLightSmallView(String packageName) {
        return createSmallView(packageName);
    }

    default RemoteViews createDarkBigView(String packageName) {
        return createBigView(packageName);
    }

    default RemoteViews createDarkSmallView(String packageName) {
        return createSmallView(packageName);
    }
}
