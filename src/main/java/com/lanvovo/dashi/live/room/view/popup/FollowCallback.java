package com.lanvovo.dashi.live.room.view.popup;

/**
 * 关注状态变化的回调
 */
public interface FollowCallback {

    /**
     * @param isFollowed 现在是否已关注
     */
    void onFollowChanged(boolean isFollowed);
}
