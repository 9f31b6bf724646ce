/*
 * Callbacks for the live-room bottom bar. The permission checks return Boolean Observables for a
 * role, each click handler except onStarClick gets the bar's role, and the bar-level methods
 * update, reset, enable, disable or clear the bar.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

import io.reactivex.Observable;

/**
 * Description : 底部栏view接口
 *
 */

public interface BottomBarView {

    /**
     * Each check returns a Observable of Boolean for the given role.
     */
    Observable<Boolean> checkTagPermission(String tag, UserRoleEnum roleEnum);

    /**
     * Unlike checkTagPermission, this check takes no tag.
     */
    Observable<Boolean> checkVisitorPermission(UserRoleEnum roleEnum);

    void onGiftClick(UserRoleEnum role);

    void onRewardClick(UserRoleEnum role);

    void onShopCartClick(UserRoleEnum role);

    void onShareClick(UserRoleEnum role);

    void onPayClick(UserRoleEnum role);

    void onMicClick(UserRoleEnum role);

    void onMoreClick(UserRoleEnum role);

    void onBeautyClick(UserRoleEnum role);

    void updateBar(UserRoleEnum role);

    void resetBar(UserRoleEnum role);

    void enableBar(UserRoleEnum role);

    void disableBar(UserRoleEnum role);

    void clearBar();

    void onRoleChanged(UserRoleEnum role);

    /** 点了星星按钮 */
    void onStarClick();

}
