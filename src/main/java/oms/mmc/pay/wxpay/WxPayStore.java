package oms.mmc.pay.wxpay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's WxPayConfigStore: the WeChat pay ids and values, and the listener of the payment
 * under way.
 */
class WxPayStore implements WxPayConfigStore {
    static final WxPayStore INSTANCE = new WxPayStore();

    private final Map<String, String> values = new HashMap<>();
    private WxPayListener listener;

    @Override
    public void setPayId(String id) {
        WxPayConfig.setPayId(id);
    }

    @Override
    public void setPartnerId(String id) {
        WxPayConfig.setPartnerId(id);
    }

    @Override
    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void clear() {
        values.clear();
        listener = null;
    }

    @Override
    public void pay(Activity activity, WxPayListener listener) {
        this.listener = listener;
    }
}
