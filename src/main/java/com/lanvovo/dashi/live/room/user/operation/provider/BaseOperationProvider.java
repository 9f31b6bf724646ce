package com.lanvovo.dashi.live.room.user.operation.provider;

/**
 * 描述：操作回调接口
 */
public interface BaseOperationProvider {
    /**
     * 是否可以设置为管理员
     *
     * @return bool
     */
    boolean canSetupManager();

    /**
     * 是否可以取消管理员
     *
     * @return bool
     */
    boolean canCancelSetupManager();

    /**
     * 是否可以禁言
     *
     * @return bool
     */
    boolean canBanTalk();

    /**
     * 是否可以取消禁言
     *
     * @return bool
     */
    boolean canCancelBanTalk();

    /**
     * 是否可以操作踢出房间
     *
     * @return bool
     */
    boolean canKickOutRoom();

    /**
     * 是否可操作踢用户下麦
     *
     * @return bool
     */
    boolean canKickOutQueue();
}
