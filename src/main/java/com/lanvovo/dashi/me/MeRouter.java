package com.lanvovo.dashi.me;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * The "me" module's routes: member centre, a user's follow or fan list, the integral mall.
 */
public class MeRouter {

    public static void openMemberCenter() {
        RouterHelper.navigate("/mine/member_center");
    }

    /** The users that userId follows (follow) or that follow userId. */
    public static void openFriendList(boolean follow, String nickname, String userId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_follow", follow);
        bundle.putString("key_nickname", nickname);
        bundle.putString("key_user_id", userId);
        RouterHelper.navigate("/mine/friend_list", bundle);
    }

    public static void openIntegralMall() {
        RouterHelper.navigate("/mine/integral_mall");
    }
}
