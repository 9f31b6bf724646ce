package com.lanvovo.dashi.live.room.dialog.popup;

import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;

/**
 * Description：麦位操作回调
 */
public interface SeatOperationCallback {
    /**
     * 下麦
     */
    void onPutDown();

    /**
     * 踢人
     */
    void onKick();

    /**
     * 个人信息
     *
     * @param uid 上麦用户资料
     */
    void onShowProfile(SeatUpUserProfileModel uid);
}
