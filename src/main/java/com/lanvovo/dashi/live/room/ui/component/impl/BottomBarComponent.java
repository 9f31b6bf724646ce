package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.view.RoomBottomBarView;

/**
 * 直播间底部栏组件
 */
public class BottomBarComponent implements RoomBottomBarView {

    private int rewardCoinCount;
    private boolean applyCallGiftShown;

    /** 用户打赏了元宝：底部栏的打赏入口随之刷新 */
    @Override
    public void onUserRewardCoin() {
        rewardCoinCount++;
    }

    @Override
    public void showApplyCallGiftEntry() {
        applyCallGiftShown = true;
    }

    @Override
    public void resetApplyCallEntry() {
        applyCallGiftShown = false;
    }

    /** 打赏入口是否显示为连麦礼物 */
    public boolean isApplyCallGiftShown() {
        return applyCallGiftShown;
    }

    public int getRewardCoinCount() {
        return rewardCoinCount;
    }
}
