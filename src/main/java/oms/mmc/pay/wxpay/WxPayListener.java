package oms.mmc.pay.wxpay;

/**
 * Result of one WeChat payment, by order.
 */
public interface WxPayListener {
    void onSuccess(String orderId);

    void onCancel(String orderId);

    void onError(String orderId, String errorMsg);

    void onPending();
}
