package com.lanvovo.dashi.live.room.ui.component.base;

/**
 * 直播间组件
 */
public interface Component {
}
