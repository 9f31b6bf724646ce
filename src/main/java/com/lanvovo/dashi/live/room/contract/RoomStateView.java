package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

/**
 * 房间状态视图能力边界
 *
 * <p>负责房间状态视图的展示、隐藏、刷新与重置，维护房间状态的来源与传递。
 */
public interface RoomStateView extends RoomBaseComponent {

    /**
     * 刷新房间状态来源及其原因。
     *
     * @param channel      频道
     * @param channelState 频道状态
     */
    void setRoomState(int channel, int channelState);

    /**
     * 切换不同房间模式的房间状态展示。
     *
     * @param roomType 状态类型
     */
    void setMode(int roomType);

    /**
     * 更新当前房间状态展示信息。
     */
    void refreshRoomState();

    /**
     * 更新当前房间状态信息。
     */
    void resetRoomState();

    /**
     * 显示房间状态信息。
     */
    void showRoomState();

    /**
     * 隐藏房间状态信息。
     */
    void hideRoomState();

    /**
     * 显示房间状态状态信息。
     */
    void q();

    /**
     * 游戏直播间切换房间状态弹窗的文案
     */
    void setRoomStatusText(int roomStatus);
}
