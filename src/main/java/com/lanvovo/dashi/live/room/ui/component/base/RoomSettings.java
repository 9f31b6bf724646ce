/*
 * Keeps one boolean in the live module's MMKV store under CAMERA_TIP_KEY: tooSimple reads it and
 * answers false until setTooSimple has written a value, and setTooSimple overwrites it.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.LivePreferences;
import com.talvavan.lingjidashi.base.lib.utils.MmkvHelper;

/**
 * 直播间的一次性设置，存在直播的本地存储里。
 */
public class RoomSettings {

    /** 视频直播间摄像头提示是否已出现过 */
    private static final String CAMERA_TIP_KEY = "room_camera_tip_shown";

    public boolean tooSimple() {
        return MmkvHelper.getBoolean(LivePreferences.getLiveStore(), CAMERA_TIP_KEY, false);
    }

    public void setTooSimple(boolean shown) {
        MmkvHelper.putBoolean(LivePreferences.getLiveStore(), CAMERA_TIP_KEY, shown);
    }
}
