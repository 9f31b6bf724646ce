package oms.mmc.pay.wxpay;

import android.app.Activity;

import com.lanvovo.dashi.wxpay.wx.WxPayCallback;
import com.lanvovo.dashi.wxpay.wx.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's WxPayConfigStore: the WeChat pay ids and values; the listener of the payment under way
 * is handed to WxPayHelper, where the WeChat pay result page finds it while the paying page lives.
 */
class WxPayStore implements WxPayConfigStore {
    static final WxPayStore INSTANCE = new WxPayStore();

    private final Map<String, String> values = new HashMap<>();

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
        WxPayHelper.getInstance().reset();
    }

    @Override
    public void pay(Activity activity, WxPayListener listener) {
        WxPayHelper.getInstance().init(activity, new WxPayCallback() {
            @Override
            public void onSuccess(String transactionId) {
                listener.onSuccess(transactionId);
            }

            @Override
            public void onCancel() {
                listener.onCancel(null);
            }

            @Override
            public void onFailure(String title) {
                listener.onError(null, title);
            }

            @Override
            public void onError(String code, String title) {
                listener.onError(code, title);
            }
        });
    }
}
