package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间顶部栏组件
 */
public interface TopBarView extends Component {
}
