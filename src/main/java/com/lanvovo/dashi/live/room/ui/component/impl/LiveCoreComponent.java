package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Context;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.view.RoomLiveView;

/**
 * 直播间音频组件：录音权限的处理
 */
public class LiveCoreComponent implements RoomLiveView {

    public Context getContext() {
        return RoomComponentHost.getInstance().getContext();
    }

    /** 录音权限请求的结果处理，提示用的是它所属组件的 context */
    static class PermissionHandler {
        final LiveCoreComponent liveCoreComponent;

        PermissionHandler(LiveCoreComponent liveCoreComponent) {
            this.liveCoreComponent = liveCoreComponent;
        }
    }
}
