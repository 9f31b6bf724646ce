package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间底部栏组件
 */
public interface RoomBottomBarView extends Component {

    /** 用户打赏了元宝 */
    void onUserRewardCoin();

    /** 打赏入口显示为连麦礼物 */
    void showApplyCallGiftEntry();

    /** 打赏入口回到普通样式 */
    void resetApplyCallEntry();
}
