/*
 * Seat-application component handed out by RoomComponentHost.getLiveTypeComponent; callers show,
 * update or clear an ApplySeatModel, query isApplying and getApplyId, and toggle seat enabling.
 */
package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

public interface UpSeatView extends RoomBaseComponent {

    boolean isApplying();

    void showApplyTip(String tip);

    /**
     * Unlike LiveRoomView.showRewardCoin, no room id is passed, only the reward-coin model.
     */
    void showRewardCoin(IMUserRewardCoinModel imUserRewardCoinModel);

    /**
     * 展示申请；
     *
     * @param applySeatModel 展示申请
     */
    void showApply(ApplySeatModel applySeatModel);

    /**
     * 删除申请
     */
    void clearApply();

    void setSeatEnabled(boolean flag);

    boolean isSeatEnabled();

    void updateApply(ApplySeatModel applySeatModel, boolean isFirst);

    String getApplyId();

    boolean tooSimple();
}
