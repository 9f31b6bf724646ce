package com.lanvovo.dashi.reward.drawer;

/**
 * 直播间的礼物面板：打赏对象是当前直播间的主播
 */
public interface DrawerHelper {

    /**
     * @param hostUid 主播 uid
     * @param roomId  直播间 id
     * @param liveId  本场直播 id
     */
    void setRoomParams(String hostUid, String roomId, String liveId);

    /** 用连麦礼物申请与主播连麦 */
    void applyCall(String hostUid);

    /** 刷新连麦（麦位与麦序）状态 */
    void refreshApplyCallStatus();

    /** 打开礼物面板，打赏给主播 */
    void showRewardDrawer();
}
