package com.lanvovo.dashi.service.wechat;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * WeChat checks shared by the modules.
 */
public class WechatHelper {

    /**
     * Whether the WeChat app (com.tencent.mm) is installed.
     */
    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
