/*
 * Reports the flags a user card needs about the shown user; OperationBuilder reads only isFollow
 * and isGroupForbid.
 */
package com.lanvovo.dashi.live.room.dialog.popup.operation;

/**
 * 用户卡片上被操作用户的当前状态
 */
public interface UserStateProvider {

    boolean isTarotReady();

    boolean isTarotShown();

    boolean isTeacher();

    boolean isFreeGift();

    /** 是否已被禁言 */
    boolean isGroupForbid();

    /** 当前用户是否已关注他 */
    boolean isFollow();

    boolean isRewardWeek();
}
