package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.contract.view.RoomDebugView;

/**
 * 直播间调试组件
 */
public class DebugComponent implements RoomDebugView {
}
