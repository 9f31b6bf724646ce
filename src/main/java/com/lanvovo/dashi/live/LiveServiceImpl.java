/*
 * Implements the live module's service under the "/lives/main" route. Other modules use it to
 * start a broadcast, enter a room, open their own live list or dismiss the ongoing-live
 * notification. Each call hands the work straight to LiveRouter or NotificationService, and the
 * class keeps no state of its own.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationService;

/**
 * 直播模块对外的服务（"/lives/main"），交给 {@link LiveRouter}。
 */
@Route(path = "/lives/main")
public class LiveServiceImpl implements LiveService {

    /** 正在直播的通知 */
    public static final int LIVE_NOTIFICATION_ID = 0x11E;

    /**
     * Empty, because the service keeps no state to prepare.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void closelLiveNotification() {
        // Cancels only a notification posted under LIVE_NOTIFICATION_ID.
        NotificationService.getInstance().cancel(LIVE_NOTIFICATION_ID);
    }

    @Override
    public void pareToLive(FragmentActivity activity, LiveInfoModel liveInfoModel) {
        LiveRouter.startLiveWithPermission(activity, liveInfoModel);
    }

    @Override
    public void routerLiveRoom(LiveInfoModel liveInfoModel) {
        LiveRouter.goToLive(liveInfoModel);
    }

    @Override
    public void routerMyLive() {
        LiveRouter.openMyLive();
    }
}
