package oms.mmc.pay.wxpay;

import android.app.Activity;

/**
 * Mirrors WxPayConfig's two setters, plus generic key/value writes and clear.
 */
public interface WxPayConfigStore {

    /**
     * The store the app's WeChat pay uses.
     */
    static WxPayConfigStore getInstance() {
        return WxPayStore.INSTANCE;
    }

    /**
     * Keeps the listener of the payment that is about to start.
     */
    void pay(Activity activity, WxPayListener listener);

    void setPayId(String id);

    void setPartnerId(String id);

    void put(String key, String value);

    void clear();
}
