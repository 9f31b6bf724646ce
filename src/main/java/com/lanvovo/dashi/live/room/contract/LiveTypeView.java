package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;

/**
 * 直播类型能力边界
 *
 * <p>负责定义直播间类型的查询与刷新能力。
 */
public interface LiveTypeView extends RoomBaseComponent {

    /**
     * 获取当前直播类型。
     *
     * @return 直播类型
     */
    LiveTypeEnum getLiveType();

    /**
     * 按类型刷新组件状态。
     */
    void refreshLiveType();
}
