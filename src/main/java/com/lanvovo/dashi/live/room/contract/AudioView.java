package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

/**
 * 直播间组件契约（AudioView）
 */
public interface AudioView extends RoomBaseComponent {
}
