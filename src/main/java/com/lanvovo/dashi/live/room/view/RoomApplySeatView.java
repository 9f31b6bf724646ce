package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

/**
 * 直播间申请上麦组件
 */
public interface RoomApplySeatView extends Component {

    /** 用户打赏了元宝（连麦礼物） */
    void onUserRewardCoin(IMUserRewardCoinModel model);
}
