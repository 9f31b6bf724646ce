package com.lanvovo.dashi.live.room.ui.component.base;

/**
 * 直播间基础组件
 */
public interface RoomBaseComponent {
}
