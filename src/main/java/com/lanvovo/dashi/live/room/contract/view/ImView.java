package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间聊天组件
 */
public interface ImView extends Component {
}
