package oms.mmc.pay.wxpay;

/**
 * Mirrors WxPayConfig's two setters, plus generic key/value writes and clear.
 */
public interface WxPayConfigStore {
    void setPayId(String id);

    void setPartnerId(String id);

    void put(String key, String value);

    void clear();
}
