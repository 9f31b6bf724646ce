package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.contract.view.PayView;

/**
 * 直播间支付组件
 */
public class PayComponent implements PayView {
}
