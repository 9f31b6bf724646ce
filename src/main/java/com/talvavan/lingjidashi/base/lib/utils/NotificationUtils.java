/*
 * Builds a notification with title, text, ticker, auto-cancel and the tap intent, then posts it
 * under the given id. On Android O and above the channel is created each time a builder is made;
 * creating an existing channel id again does not reset settings the user has changed. The
 * big-picture variant loads the image first and falls back to the plain notification if the load
 * fails.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

import mmc.image.ImageLoader;
import mmc.image.callback;

/**
 * Posts the app's notifications in their channel (made on first use); a tap runs the pending intent. The context
 * may be null: the application is used then.
 */
public class NotificationUtils {

    public static void showNotification(Context context, int id, String channelId, String channelName, String title,
                                        String text, String ticker, PendingIntent intent) {
        post(context, id, builder(context, channelId, channelName, title, text, ticker, intent));
    }

    /** The same with a big picture, once it is loaded; without it the plain notification is posted. */
    public static void showBigPicNotification(Context context, int id, String channelId, String channelName, String title,
                                              String text, String ticker, String bigPic, PendingIntent intent) {
        // Resolved once, so the image load and both callbacks share the application context rather
        // than holding an activity.
        final Context ctx = appContext(context);
        ImageLoader.getInstance().loadBitmap(ctx, bigPic, new callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                post(ctx, id, builder(ctx, channelId, channelName, title, text, ticker, intent)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap)));
            }

            @Override
            public void onFailure() {
                // The plain notification is still posted, under the same id.
                showNotification(ctx, id, channelId, channelName, title, text, ticker, intent);
            }
        });
    }

    private static Context appContext(Context context) {
        return context != null ? context.getApplicationContext() : AppContextProvider.getInstance().getContext();
    }

    private static NotificationCompat.Builder builder(Context context, String channelId, String channelName, String title,
                                                      String text, String ticker, PendingIntent intent) {
        Context ctx = appContext(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = ctx.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Falls back to a system icon when the app info has no icon (0), since a notification
        // needs a small icon.
        return new NotificationCompat.Builder(ctx, channelId)
                .setSmallIcon(ctx.getApplicationInfo().icon != 0 ? ctx.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentIntent(intent);
    }

    @SuppressWarnings("MissingPermission")
    private static void post(Context context, int id, NotificationCompat.Builder builder) {
        // Posting with an id already shown replaces that notification.
        NotificationManagerCompat.from(appContext(context)).notify(id, builder.build());
    }
}
