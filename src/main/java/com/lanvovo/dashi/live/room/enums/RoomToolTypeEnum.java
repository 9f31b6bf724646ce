/*
 * Lists the toolbox tools, each tied to the string resource used as its label.
 */
package com.lanvovo.dashi.live.room.enums;

import androidx.annotation.StringRes;

import com.lanvovo.dashi.live.R;

/**
 * 直播间工具箱里的工具
 */
public enum RoomToolTypeEnum {
    CHOOSE_GALLERY(R.string.live_room_tool_gallery),
    TAKE_CAMERA(R.string.live_room_tool_camera),
    BA_ZI_PAI_PAN(R.string.live_room_tool_ba_zi_pai_pan);

    /**
     * Read by RoomToolViewBinder to set each item's label text.
     */
    @StringRes
    public final int nameRes;

    RoomToolTypeEnum(@StringRes int nameRes) {
        this.nameRes = nameRes;
    }
}
