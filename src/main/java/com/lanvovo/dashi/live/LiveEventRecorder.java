/*
 * Forwards a viewed user card to LiveRoomStats as an avatar-click event for that room and uid.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

/**
 * 直播间里用户行为的记录
 */
public class LiveEventRecorder {

    /** 在直播间里查看了某个用户（打开了他的用户卡片） */
    public static void recordViewUser(Context context, String roomId, String uid) {
        LiveRoomStats.trackUserAvatarClick(context, roomId, uid);
    }
}
