package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间支付组件
 */
public interface PayView extends Component {
}
