/*
 * Opens a seated user's BaZi chart from the live room and returns its result under the caller's
 * request code.
 */
package com.lanvovo.dashi.live;

import android.app.Activity;

import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;

/**
 * 直播间页面跳转
 */
public class LiveNavigator {

    /**
     * 打开上麦用户的资料：按其性别与出生时间（秒）排的八字盘，结果以 requestCode 带回。
     */
    public static void showUserProfile(Activity activity, int sex, long birthTime, String uid, int requestCode) {
        // The chart always uses the BAZI analysis type.
        LiveRouter.openBaziWithRequestCode(activity, sex, birthTime, AnalyzeTypeEnum.BAZI, requestCode);
    }
}
