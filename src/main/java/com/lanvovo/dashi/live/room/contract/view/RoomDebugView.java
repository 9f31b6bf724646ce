package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间调试组件
 */
public interface RoomDebugView extends Component {
}
