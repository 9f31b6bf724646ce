package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.widget.infoview.RoomInfoAreaView;

/**
 * 房间信息展示能力边界。
 *
 * <p>负责房间信息的展示、刷新和交互绑定，提供房间信息面板的生命周期及对外交互方法。
 */
public interface RoomInfoView extends RoomBaseComponent {

    /**
     * 展示房间信息。
     */
    void showRoomInfo();

    /**
     * 刷新房间信息展示。
     */
    void refreshRoomInfo();

    /**
     * 隐藏房间信息面板。
     */
    void hideRoomInfo();

    /**
     * 绑定房间信息点击回调。
     */
    void bindRoomInfoClick(RoomInfoAreaView.OnInfoAreaClickListener listener);

    /**
     * 输出房间信息日志。
     */
    void logRoomInfo(boolean isPlaying, boolean hasNewMessage, boolean hasAllProductorQuestion);

    /**
     * 更新直播间标题显示。
     */
    void updateRoomTitle();
}
