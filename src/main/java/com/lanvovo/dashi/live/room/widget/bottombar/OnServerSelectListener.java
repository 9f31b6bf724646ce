/*
 * Receives the bottom bar's button clicks, each tagged with the role of the bar that was clicked.
 * Only the mic toggle answers back, asynchronously, with whether the switch succeeded.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

import io.reactivex.Observable;

/**
 * 底部栏按钮的点击，带着点击者的角色。
 */
public interface OnServerSelectListener {

    void onShare(UserRoleEnum role);

    void onMore(UserRoleEnum role);

    void onRecommendServer(UserRoleEnum role);

    void onReward(UserRoleEnum role);

    void onInvite(UserRoleEnum role);

    void onShopCart(UserRoleEnum role);

    /**
     * 开关麦克风
     *
     * @return 是否切换成功
     */
    Observable<Boolean> toggleMic(UserRoleEnum role);
}
