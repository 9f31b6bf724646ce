/*
 * Classifies the running build by its distribution channel and resolves its market id. Each
 * channel check reads the current channel through RequestHeaderHelper.getChannel and compares it
 * with a Channel constant. isHuaweiAppVerified narrows the HUAWEI case with a ConfigManager lookup
 * under ConfigKeys.HUAWEI_APP_VERIFY. getMarketId reads app.properties, then manifest metadata,
 * then a fixed default.
 */
package com.talvavan.lingjidashi.base.lib.analytics;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.util.AppConfigUtil;
import oms.mmc.util.AppInfoUtil;
import oms.mmc.util.LogUtil;

public class ChannelUtils {

    public static boolean isVivoOrOppoOrHuaweiEncoded(Context context) {
        String channel = com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper.getChannel(context);
        // equals is called on the constant, so a null channel gives false instead of throwing. The
        // body and result match isVivoOrOppoOrHuawei, and isHuawei fetches the channel a second
        // time.
        return Channel.VIVO.equals(channel) || Channel.OPPO.equals(channel) || isHuawei(context);
    }

    public static boolean isVivoOrOppoOrHuawei(Context context) {
        String channel = com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper.getChannel(context);
        return Channel.VIVO.equals(channel) || Channel.OPPO.equals(channel) || isHuawei(context);
    }

    public static boolean isHuawei(Context context) {
        String channel = com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper.getChannel(context);
        return Channel.HUAWEI.equals(channel);
    }

    public static boolean isHuaweiAppVerified(Context context) {
        // Any channel other than HUAWEI returns false. For HUAWEI, the config string is requested
        // with the market id as second argument and must contain that id as a substring, while an
        // empty or null value counts as verified. Example: market id m1 with config m1,m2 gives
        // true; with config m3 it gives false.
        if (isHuawei(context)) {
            String marketId = AppInfoUtil.getMarketId(context);
            String verifyApp = com.talvavan.lingjidashi.base.lib.manager.ConfigManager.getInstance()
                    .getString(ConfigKeys.HUAWEI_APP_VERIFY, marketId);
            if (!TextUtils.isEmpty(verifyApp)) {
                return verifyApp.contains(marketId);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 这里判断如果市场id为空，就会到manifest里面获取，同时配置了默认值android_app_market
     */
    public static String getMarketId(Context context) {

        String marketId = AppConfigUtil.getProperty(context, "MARKET_ID");
        // Sources are tried in priority order: app.properties first, manifest meta-data only when
        // that is empty, and the literal default only when both are empty. So the returned value
        // is never empty.
        if (TextUtils.isEmpty(marketId)) {
            LogUtil.log("MMC SDK 提醒", "请在app.properties里面配置市场码");
            marketId = AppConfigUtil.getMetaData(context, "MARKET_ID");
        }

        if (TextUtils.isEmpty(marketId)) {
            LogUtil.log("MMC SDK 提醒", "请在manifest里面配置市场码");
            marketId = "android_app_market";
        }
        return marketId;
    }


    /**
     * Channel strings compared against the result of getChannel; of these, only VIVO, OPPO and
     * HUAWEI are read in this class.
     */
    public interface Channel {
        String PROMOTION = "lingji_promotion";
        String INTERNAL = "lingji_internal";    //内部
        String OPPO = "lingji_oppo";            //Oppo
        String MEIZU = "lingji_meizu";          //魅族
        String VIVO = "lingji_vivo";            //VIVO
        String LIANXIANG = "lingji_lianxiang";  //联想

        String HUAWEI = "lingji_huawei";        //华为
        String XIAOMI = "lingji_xiaomi";        //小米
        String BAIDU = "lingji_baidu";          //百度
        String QQ = "lingji_qq";                //腾讯
        String THREE_SIXTY = "lingji_360";      //360

        String TEACHER = "lingji_teacher";
    }

}
