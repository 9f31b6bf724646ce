package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * RoomMicView
 *
 * 房间麦克风视图
 *
 */
public interface RoomMicView extends Component {

    /**
     * 显示麦克风文字介绍
     */
    void showMicTips();

    /**
     * 隐藏麦克风文字介绍
     */
    void hideMicTips();
}
