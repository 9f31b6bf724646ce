/*
 * Gives the WeChat pay settings: a pay id or partner id set at runtime through the static setters
 * wins over the app's config value, and the API key is always read from config.
 */
package oms.mmc.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.pay.util.PayConfigUtils;

/**
 * 钱包--微信支付参数
 */
public class WxPayConfig {
    public static String payId;
    public static String partnerId;

    public static String getPayId(Context context) {
        // An empty string counts as unset, just like null, so the config value is returned then.
        if (TextUtils.isEmpty(getPayId())) {
            return PayConfigUtils.getConfig(context, "WX_PAY_ID");
        } else {
            return getPayId();
        }
    }

    public static String getPartnerId(Context context) {
        if (TextUtils.isEmpty(getPartnerId())) {
            return PayConfigUtils.getConfig(context, "WX_PARTNER_ID");
        } else {
            return getPartnerId();
        }
    }

    public static String getApiKey(Context context) {
        return PayConfigUtils.getConfig(context, "WX_API_KEY");
    }

    public static String getPayId() {
        return payId;
    }

    public static void setPayId(String payId) {
        WxPayConfig.payId = payId;
    }

    public static String getPartnerId() {
        return partnerId;
    }

    public static void setPartnerId(String partnerId) {
        WxPayConfig.partnerId = partnerId;
    }
}
