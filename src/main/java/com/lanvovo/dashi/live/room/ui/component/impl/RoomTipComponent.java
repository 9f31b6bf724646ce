package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.contract.view.RoomTipView;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * 直播间提示组件
 */
public class RoomTipComponent implements RoomTipView {

    public Context getContext() {
        return RoomComponentHost.getInstance().getContext();
    }

    /** 被踢出直播间：提示后关闭直播间 */
    @Override
    public void onKickOut() {
        Context context = getContext();
        ToastUtils.showToast(context, R.string.live_room_kicked_out_tip);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
