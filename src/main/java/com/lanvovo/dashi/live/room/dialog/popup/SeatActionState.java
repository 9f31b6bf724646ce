package com.lanvovo.dashi.live.room.dialog.popup;

/**
 * Des：连麦弹窗用户状态
 */
public interface SeatActionState {

    /**
     * 点击开麦
     *
     * @return 点击开麦
     */
    boolean isClickEnableMic();

    /**
     * 点击关麦
     *
     * @return 点击关麦
     */
    boolean isClickDisableMic();

    /**
     * 点击下麦
     *
     * @return 点击下麦
     */
    boolean isClickLeaveSeat();

    /**
     * 点击禁言
     *
     * @return 点击禁言
     */
    boolean isClickForbidTalk();

    /**
     * 点击解禁
     *
     * @return 点击解禁
     */
    boolean isClickCancelForbidTalk();

    /**
     * 点击踢出队列
     *
     * @return 点击踢出队列
     */
    boolean isClickKickOutQueue();

    /**
     * 点击踢出房间
     *
     * @return 点击踢出房间
     */
    boolean isClickKickOutRoom();

    /**
     * 点击邀请上麦
     *
     * @return 点击邀请上麦
     */
    boolean isClickInviteSeatUp();

    /**
     * 点击个人主页
     *
     * @return 点击个人主页
     */
    boolean isClickUserHome();

    /**
     * 点击设置场控
     *
     * @return 点击设置场控
     */
    boolean isClickSetupManager();

    /**
     * 点击取消设置场控
     *
     * @return 点击取消设置场控
     */
    boolean isClickCancelSetupManager();

    /**
     * 点击一键上顶麦
     *
     * @return 点击一键上顶麦
     */
    boolean isClickJumpTopSeat();

    /**
     * 点击关注用户
     *
     * @return 点击关注用户
     */
    boolean isClickFollowUser();
}
