package com.lanvovo.dashi.live.room.ui.component.base;

/**
 * 直播间基础组件
 */
public interface RoomBaseComponent {

    /** 所有组件共用的宿主：直播间组件的注册表 */
    static RoomComponentHost getHost() {
        return RoomComponentHost.getInstance();
    }
}
