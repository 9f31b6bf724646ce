package oms.mmc.interstitial;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts what users do with ads (Umeng event "mmc_popup_ad": shown, click, click_popup).
 */
public class AdActionHandler {

    /**
     * @param popup true for a click on the popup ad
     */
    public static void onAdClick(Activity activity, boolean popup) {
        MobclickAgent.onEvent(activity, "mmc_popup_ad", popup ? "click_popup" : "click");
    }

    public static void recordShown(Activity activity) {
        MobclickAgent.onEvent(activity, "mmc_popup_ad", "shown");
    }
}
