package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间音视频组件
 */
public interface RoomLiveView extends Component {
}
