package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

/**
 * 直播间组件契约（ServerCardView）
 */
public interface ServerCardView extends RoomBaseComponent {
}
