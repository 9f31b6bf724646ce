/*
 * Opens a questioner's BaZi chart from the live room. The teacher variant passes a request code so
 * a result can come back, and the student variant only opens the chart.
 */
package com.lanvovo.dashi.live;

import android.app.Activity;

import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;

/**
 * 直播间里打开提问者的命盘资料：主播看时带请求码（可把排盘结果发回直播间），其他人只看。
 */
public class ProfileNavigator {

    public static void openTeacherProfile(Activity activity, int sex, long birthTime, String userId, int requestCode) {
        LiveRouter.openBaziWithRequestCode(activity, sex, birthTime, AnalyzeTypeEnum.BAZI, requestCode);
    }

    public static void openStudentProfile(Activity activity, int sex, long birthTime, String userId) {
        LiveRouter.openBazi(activity, sex, birthTime, AnalyzeTypeEnum.BAZI);
    }
}
