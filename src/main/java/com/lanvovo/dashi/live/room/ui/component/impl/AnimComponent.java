package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间动画组件
 */
public class AnimComponent implements Component {
}
