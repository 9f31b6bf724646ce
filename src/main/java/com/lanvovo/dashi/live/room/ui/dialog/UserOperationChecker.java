/*
 * Queries over one menu click, each telling whether that click was a given operation; implementers
 * decide how the click is recorded.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

/**
 * 用户操作菜单中被点击的是哪一项
 */
public interface UserOperationChecker {

    boolean isClickCancelForbidTalk();

    boolean isClickForbidTalk();

    boolean isClickJumpTopSeat();

    boolean isClickInviteSeatUp();

    boolean isClickLeaveSeat();

    boolean isClickEnableMic();

    boolean isClickDisableMic();

    boolean isClickEnableCamera();

    boolean isClickDisableCamera();

    boolean isClickKickOutQueue();

    boolean isClickSetupManager();

    boolean isClickCancelSetupManager();

    boolean isClickKickOutRoom();

    boolean isClickFollowUser();

    boolean isClickUserHome();
}
