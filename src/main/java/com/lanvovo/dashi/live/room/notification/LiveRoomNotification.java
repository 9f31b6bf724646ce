/*
 * Builds a live-room banner notification from one live record and a ready-made icon bitmap. The
 * small and big layouts get the same data: title, user name, icon and a close action tied to this
 * notification's ID. The heads-up variants reuse those layouts and add only the primary title
 * colour.
 */
package com.lanvovo.dashi.live.room.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.BaseNotificationBuilder;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationIntents;

/**
 * 直播间 - 横幅通知
 */
public class LiveRoomNotification extends BaseNotificationBuilder {

    /**
     * 通知 ID
     */
    private int notificationId;
    /**
     * 直播数据
     */
    private LiveCurrentModel liveModel;
    /**
     * 图标 - bitmap 格式
     */
    private Bitmap iconBitmap;

    /**
     * All three fields are assigned before bindViews is called, because the create methods below
     * read them and must not see them unset.
     */
    public LiveRoomNotification(Context context, int notificationId, LiveCurrentModel liveModel, Bitmap iconBitmap) {
        super(context);
        this.notificationId = notificationId;
        this.liveModel = liveModel;
        this.iconBitmap = iconBitmap;
        bindViews();
    }

    @Override
    public RemoteViews createBigView(String packageName) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.live_room_notification_big_view);
        bindCommonData(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews createSmallHeadsUpView(String packageName) {
        // Heads-up reuses the small layout and only recolours the title, so any data change
        // belongs in bindCommonData.
        RemoteViews remoteViews = createSmallView(packageName);
        applyTitleColor(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews createSmallView(String packageName) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.live_room_notification_small_view);
        bindCommonData(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews createHeadsUpView(String packageName) {
        // Same pattern as the small heads-up view, built on the big layout.
        RemoteViews remoteViews = createBigView(packageName);
        applyTitleColor(remoteViews);
        return remoteViews;
    }

    private void bindCommonData(RemoteViews remoteViews) {
        setTextViewText(remoteViews, R.id.title, liveModel.getTitle());
        setTextViewText(remoteViews, R.id.name, liveModel.getUsername());
        setImageViewBitmap(remoteViews, R.id.icon, iconBitmap);
        // The close intent carries notificationId, which ties the close button to this
        // notification rather than to another one on screen.
        setOnClickPendingIntent(remoteViews, R.id.close, NotificationIntents.createCloseIntent(createMainIntent(), notificationId));
    }

    private void applyTitleColor(RemoteViews remoteViews) {
        setTextColorRes(remoteViews, R.id.title, R.color.base_text_color_primary);
    }

}
