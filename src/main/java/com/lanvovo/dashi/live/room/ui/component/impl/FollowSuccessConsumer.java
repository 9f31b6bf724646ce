/*
 * Handles the result of a follow request. On true it shows a success toast and reports the top
 * bar's current follow state to the callback; on false it does nothing.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.view.popup.FollowCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * desc   : 关注
 */
class FollowSuccessConsumer implements Consumer<Boolean> {

    final TopBarComponent topBar;
    final FollowCallback followCallback;

    FollowSuccessConsumer(TopBarComponent topBar, FollowCallback followCallback) {
        this.topBar = topBar;
        this.followCallback = followCallback;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            ToastUtils.showToast(topBar.getContext(), R.string.live_room_follow_success2);
            Boolean isFollowed = topBar.isFollowed();
            // When isFollowed is null, the callback is not told.
            if (isFollowed != null) {
                followCallback.onFollowChanged((boolean)isFollowed);
            }
        }
    }
}
