/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Stores the given profile fields (Tag_Profile_IM_Nick, ...) of the logged-in user. */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        TIMHub.INSTANCE.modifyProfile(TIMManager.getInstance().getLoginUser(), profile, callback);
    }

}
