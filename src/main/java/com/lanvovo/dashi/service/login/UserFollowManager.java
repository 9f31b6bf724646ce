/*
 * Announces a follow change by broadcasting a Bundle that holds the user id and the entry's enum
 * name under the keys defined here.
 */
package com.lanvovo.dashi.service.login;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;

/**
 * 关注状态变化的通知：关注或取关后广播给其他页面
 */
public class UserFollowManager {
    public static final String ACTION_FOLLOW_STATUS_CHANGED = "action_user_follow_status_changed";
    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_SOURCE = "extra_source";

    public static void updateFollowStatus(UserFollowSourceEnum source, String uid) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_UID, uid);
        // Sends the constant's name, e.g. UCENTER, so receivers compare it against
        // UserFollowSourceEnum names.
        extras.putString(EXTRA_SOURCE, source.name());
        BroadcastUtils.sendBroadcast(ACTION_FOLLOW_STATUS_CHANGED, extras);
    }
}
