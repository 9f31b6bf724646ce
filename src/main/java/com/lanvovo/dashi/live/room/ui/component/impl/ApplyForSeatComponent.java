package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.view.RoomApplySeatView;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

/**
 * 申请上麦组件
 */
public class ApplyForSeatComponent implements RoomApplySeatView {

    private IMUserRewardCoinModel rewardCoin;

    /** 用户打赏了元宝：连麦礼物记在这里，申请上麦时用 */
    @Override
    public void onUserRewardCoin(IMUserRewardCoinModel model) {
        rewardCoin = model;
    }

    public IMUserRewardCoinModel getRewardCoin() {
        return rewardCoin;
    }

    /** 申请上麦的结果 */
    public interface OnApplyListener {
    }
}
