/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins the logged-in user to the group (groups are open: every request is accepted). */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMHub.INSTANCE.join(TIMManager.getInstance().getLoginUser(), groupId, true, callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMHub.INSTANCE.join(TIMManager.getInstance().getLoginUser(), groupId, false, callback);
    }
}
