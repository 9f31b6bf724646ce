/*
 * Shows a toast from the live_room_apply_call_gift_tip string resource whenever
 * showApplyCallGiftTip is called, using the shared RoomComponentHost's context.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;

/**
 * 直播间礼物提示：收到连麦礼物时提示可以免费连麦
 */
public class GiftTipComponent implements Component {

    public void showApplyCallGiftTip() {
        ToastUtil.showRes(RoomComponentHost.getInstance().getContext(), R.string.live_room_apply_call_gift_tip);
    }
}
