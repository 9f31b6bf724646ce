/*
 * Builds the PendingIntents that notification views attach to taps, each wrapped in a
 * NotificationIntents for callers such as BaseNotificationBuilder.setOnClick. Activity intents
 * open a given screen. Cancel, jump and close intents are broadcasts with the shared operation
 * action, limited to one package, which NotificationReceiver picks up and routes by the
 * OPERATION_TYPE extra. Every PendingIntent is immutable and uses FLAG_UPDATE_CURRENT, so a later
 * one with the same request code and matching intent replaces the extras of the earlier one.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;

import oms.mmc.config.AppConfig;

public class NotificationIntents {

    private PendingIntent pendingIntent;

    private NotificationIntents(PendingIntent intent) {
        this.pendingIntent = intent;
    }

    public static NotificationIntents getActivityIntent(Context context, Class<? extends Activity> aClass) {
        return getActivityIntent(context, aClass, null);
    }

    public static NotificationIntents getActivityIntent(Context context, Class<? extends Activity> aClass, Bundle bundle) {
        Intent intent = new Intent(context, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The request code is the uptime in milliseconds cast to int, so activity intents made in
        // different milliseconds stay separate instead of sharing extras; the cast wraps after
        // about 24.8 days of uptime, which only changes the number.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationIntents(pendingIntent);
    }

    public static NotificationIntents getCancelIntent(Context context, int notificationId) {

        Intent intent = new Intent(NotificationConstants.ActionKeys.NOTIFICATION_OPERATION);
        // The enum goes in as a Serializable extra, which the receiver reads back with
        // getSerializableExtra.
        intent.putExtra(NotificationConstants.ExtraKeys.OPERATION_TYPE, NotificationOperation.CANCEL);
        intent.putExtra(NotificationConstants.ExtraKeys.NOTIFICATION_ID, notificationId);
        intent.setPackage(context.getPackageName());

        // PendingIntent matching ignores extras, so two calls that get the same code from
        // AppConfig.requestCode share one PendingIntent, which then carries the newest id or
        // content.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, AppConfig.requestCode(1000), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationIntents(pendingIntent);
    }

    public static NotificationIntents getJumpIntent(Context context, String action, String content) {

        Intent intent = new Intent(NotificationConstants.ActionKeys.NOTIFICATION_OPERATION);
        intent.putExtra(NotificationConstants.ExtraKeys.OPERATION_TYPE, NotificationOperation.JUMP);
        intent.putExtra(NotificationConstants.ContentKeys.ACTION, action);
        intent.putExtra(NotificationConstants.ContentKeys.CONTENT, content);
        intent.setPackage(context.getPackageName());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, AppConfig.requestCode(1000), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationIntents(pendingIntent);
    }

    /**
     * A close button's intent: cancels the notification in the package that mainIntent opens.
     */
    public static NotificationIntents createCloseIntent(Intent mainIntent, int notificationId) {
        Context context = AppContextProvider.getInstance().getContext();
        Intent intent = new Intent(NotificationConstants.ActionKeys.NOTIFICATION_OPERATION);
        intent.putExtra(NotificationConstants.ExtraKeys.OPERATION_TYPE, NotificationOperation.CANCEL);
        intent.putExtra(NotificationConstants.ExtraKeys.NOTIFICATION_ID, notificationId);
        // Falls back to this app's package when mainIntent has no package set.
        intent.setPackage(mainIntent.getPackage() != null ? mainIntent.getPackage() : context.getPackageName());
        // Using the notification id as the request code keeps close intents for different
        // notifications apart, while two for the same id share one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationIntents(pendingIntent);
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
