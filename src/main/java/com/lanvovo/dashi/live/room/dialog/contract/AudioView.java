package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间组件契约（AudioView）
 */
public interface AudioView extends Component {
}
