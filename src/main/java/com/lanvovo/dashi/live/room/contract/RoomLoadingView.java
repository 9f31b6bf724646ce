package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

/**
 * 房间加载态视图能力边界
 *
 * <p>负责房间加载态的展示和隐藏。
 */
public interface RoomLoadingView extends RoomBaseComponent {

    /**
     * 显示房间加载态。
     */
    void showLoading();

    /**
     * 隐藏房间加载态。
     */
    void hideLoading();
}
