/*
 * Base for builders of custom notification layouts that hold a big and a small RemoteViews.
 * bindViews reads the theme from the shared NotificationConfig, fills both views from the matching
 * light or dark create methods, and passes those methods the app package name. The protected
 * setters then write text, colours, sizes, images and click PendingIntents into whichever
 * RemoteViews is passed in, and return this so calls chain. getBigView and getSmallView return
 * null until bindViews has run.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationTheme;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.config.NotificationBuilder;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.config.NotificationConfig;

public abstract class BaseNotificationBuilder implements NotificationBuilder {

    /**
     * Fetched once in the constructor, but its theme is read on each bindViews call, so a theme
     * change shows on the next bind.
     */
    private final NotificationConfig config;
    private Context context;
    private RemoteViews bigView;
    private RemoteViews smallView;

    public BaseNotificationBuilder(Context context) {
        this.context = context;
        this.config = NotificationConfig.getInstance();
    }

    /**
     * A null theme, or any value other than LIGHT, picks the dark pair. Calling it again builds
     * fresh views and drops whatever the setters wrote into the old ones.
     */
    protected void bindViews() {
        String packageName = context.getPackageName();
        NotificationTheme theme = config.getTheme();
        if (NotificationTheme.LIGHT == theme) {
            bigView = createLightBigView(packageName);
            smallView = createLightSmallView(packageName);
        } else {
            bigView = createDarkBigView(packageName);
            smallView = createDarkSmallView(packageName);
        }
    }

    /**
     * colorId is a colour resource id, resolved through this builder's context, not an ARGB value;
     * a ready colour int goes to setTextColor instead.
     */
    protected BaseNotificationBuilder setTextColorRes(RemoteViews remoteView, int viewId, int colorId) {
        remoteView.setTextColor(viewId, context.getResources().getColor(colorId));
        return this;
    }

    protected BaseNotificationBuilder setTextColor(RemoteViews remoteView, int viewId, int color) {
        remoteView.setTextColor(viewId, color);
        return this;
    }

    /**
     * Resolves the string through the context argument rather than the builder's own, then writes
     * it via setText.
     */
    protected BaseNotificationBuilder setTextRes(Context context, RemoteViews remoteView, int viewId, int strResId) {
        setText(remoteView, viewId, context.getResources().getString(strResId));
        return this;
    }

    public RemoteViews getBigView() {
        return bigView;
    }

    public Context getContext() {
        return context;
    }

    protected BaseNotificationBuilder setText(RemoteViews remoteView, int viewId, CharSequence text) {
        remoteView.setTextViewText(viewId, text);
        return this;
    }

    /**
     * The size is in dp, so 14 means 14 dp: it scales with screen density but not with the user's
     * font size setting, unlike sp.
     */
    protected BaseNotificationBuilder setTextSize(RemoteViews remoteView, int viewId, float size) {
        remoteView.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    protected BaseNotificationBuilder setImageRes(RemoteViews remoteView, int viewId, int imageResId) {
        remoteView.setImageViewResource(viewId, imageResId);
        return this;
    }

    protected BaseNotificationBuilder setImageBitmap(RemoteViews remoteView, int viewId, Bitmap bitmap) {
        remoteView.setImageViewBitmap(viewId, bitmap);
        return this;
    }

    protected BaseNotificationBuilder setImageUri(RemoteViews remoteView, int viewId, Uri uri) {
        remoteView.setImageViewUri(viewId, uri);
        return this;
    }

    protected BaseNotificationBuilder setOnClick(RemoteViews remoteView, int viewId, NotificationIntents intents) {
        remoteView.setOnClickPendingIntent(viewId, intents.getPendingIntent());
        return this;
    }

    /**
     * This method and the next two mirror RemoteViews' method names and only delegate to setText,
     * setImageBitmap and setOnClick.
     */
    protected BaseNotificationBuilder setTextViewText(RemoteViews remoteView, int viewId, CharSequence text) {
        return setText(remoteView, viewId, text);
    }

    protected BaseNotificationBuilder setImageViewBitmap(RemoteViews remoteView, int viewId, Bitmap bitmap) {
        return setImageBitmap(remoteView, viewId, bitmap);
    }

    protected BaseNotificationBuilder setOnClickPendingIntent(RemoteViews remoteView, int viewId, NotificationIntents intents) {
        return setOnClick(remoteView, viewId, intents);
    }

    /** The intent that opens the app at its launcher screen. */
    protected Intent createMainIntent() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // fallback is then an ACTION_MAIN intent with only the package set and no component.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
    }

    public RemoteViews getSmallView() {
        return smallView;
    }
}
