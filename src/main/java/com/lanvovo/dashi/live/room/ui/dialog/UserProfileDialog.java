package com.lanvovo.dashi.live.room.ui.dialog;

/**
 * 直播间用户资料弹窗
 */
public class UserProfileDialog {

    /** 用户资料的加载结果 */
    public static class ProfileLoadResult {
    }
}
