/*
 * Connects live-room actions to other modules: it opens a seat applicant's personal page through
 * the user-center service and reports mic on and off clicks to LiveRoomStats. The methods are
 * independent static calls with no shared state.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * 直播间里打开上麦用户的个人主页，以及连麦用户开关麦克风的上报
 */
public class LiveProfileLauncher {

    /** 打开申请上麦用户的个人主页 */
    public static void launch(Context context, SeatUpUserProfileModel profile) {
        // The service is looked up by route path on every call.
        UCenterService service = (UCenterService) ServiceRouter.getService("/ucenters/main");
        // A null lookup result or a null profile makes the call do nothing.
        if (service != null && profile != null) {
            // userId is used when it is not null; uid is the fallback only for a null userId, so
            // an empty userId is still passed on.
            service.goUCenter(profile.getUserId() != null ? profile.getUserId() : profile.getUid());
        }
    }

    /** 连麦用户打开麦克风 */
    public static void onMicOpen(Context context, String liveId, String hostUid, String roomId) {
        LiveRoomStats.trackOpenMicClick(context, liveId, hostUid, roomId);
    }

    /** 连麦用户关闭麦克风 */
    public static void onMicClose(Context context, String liveId, String hostUid, String roomId) {
        LiveRoomStats.trackCloseMicClick(context, liveId, hostUid, roomId);
    }
}
