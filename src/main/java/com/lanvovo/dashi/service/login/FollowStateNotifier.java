package com.lanvovo.dashi.service.login;

import android.content.Intent;

/**
 * Tells the pages that the user now follows a user (broadcast "action_modify_follow_user_state" with
 * "extra_user_id", "extra_user_is_follow" true and the source).
 */
public class FollowStateNotifier {

    public static void notifyFollowChanged(UserFollowSourceEnum source, String userId) {
        Intent intent = new Intent("action_modify_follow_user_state");
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_is_follow", true);
        intent.putExtra("extra_follow_source", source.name());
        com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils.sendBroadcast("action_modify_follow_user_state", intent);
    }
}
