package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间状态组件
 */
public interface RoomStatusView extends Component {

    /** 按当前房间信息刷新状态 */
    void refresh();
}
