package com.lanvovo.dashi.live.room.ui.dialog;

import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;

/**
 * 用户卡片上申请连麦区域的操作
 */
public interface RoomUserDialogListener {

    /** 查看申请人的资料 */
    void onShowProfile();

    /** 同意申请，让申请人上麦 */
    void onAgree();

    /** 申请资料有了更新 */
    void onRefresh(SeatUpUserProfileModel seatUpInfo);
}
