/*
 * Persists small live-room flags and per-user strings in a single MMKV store named "dashi_live",
 * opened in multi-process mode by getLiveStore on every read and write. The two boolean flags read
 * false until their setter marks them true, and no method clears them again. The share-time and
 * apply-seat keys append the user id to a fixed prefix, so each user gets a separate entry, and
 * their getters return an empty string when nothing has been stored.
 */
package com.lanvovo.dashi.live;

import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.MmkvHelper;
import com.tencent.mmkv.MMKV;

/**
 * 直播全局存储地
 */

public class LivePreferences {
    
    /*** 是否隐藏了上麦弹幕提示 */
    private static final String UPSEAT_MIC_TIP_KEY = "room_first_hide_upseat_mic_tip";
    /*** 是否隐藏了关注欢迎语 */
    private static final String FOLLOW_TIP_KEY = "room_first_hide_follow_tip";
    /**
     * 发送分享信息的标识
     */
    private static final String SHARE_MSG_TIME_KEY = "room_send_share_msg_time_string";
    private static final String APPLY_SEAT_INFO_KEY = "apply_seat_info";
    
    public static void setFirstHideUpseatMicTip() {
        MmkvHelper.putBoolean(getLiveStore(), UPSEAT_MIC_TIP_KEY, true);
    }
    
    public static boolean isFirstHideUpseatMicTip() {
        return MmkvHelper.getBoolean(getLiveStore(), UPSEAT_MIC_TIP_KEY, false);
    }
    
    public static boolean isFirstHideFollowTip() {
        return MmkvHelper.getBoolean(getLiveStore(), FOLLOW_TIP_KEY, false);
    }
    
    public static void setFirstHideFollowTip() {
        MmkvHelper.putBoolean(getLiveStore(),FOLLOW_TIP_KEY,true);
    }
    
    /**
     * Each call resolves the same store by id, so every accessor here reads and writes the same
     * data, including across processes.
     */
    public static MMKV getLiveStore() {
        return MMKV.mmkvWithID("dashi_live", MMKV.MULTI_PROCESS_MODE);
    }
    
    /**
     * Saves the current day, formatted yyyyMMdd, under this user's key, overwriting any earlier
     * value.
     */
    public static void setShareMsgTime(String uId) {
        MmkvHelper.putString(getLiveStore(), SHARE_MSG_TIME_KEY.concat(uId), DateUtils.getCurrentDate("yyyyMMdd"));
    }
    
    public static String getShareMsgTime(String uId) {
        return MmkvHelper.getString(getLiveStore(), SHARE_MSG_TIME_KEY.concat(uId), "");
    }

    /**
     * The JSON text is stored unchanged and replaces any earlier value for this user id.
     */
    public static void setApplySeatInfo(String json, String uID) {
        MmkvHelper.putString(getLiveStore(), APPLY_SEAT_INFO_KEY.concat(uID), json);
    }

    public static String getApplySeatInfo(String uID) {
        return MmkvHelper.getString(getLiveStore(), APPLY_SEAT_INFO_KEY.concat(uID), "");
    }
}
