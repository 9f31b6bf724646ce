package oms.mmc.pay;

/**
 * Hears how a payment ended (by product id) and when the pay helper is ready.
 */
public interface PayCallback {
    void onPaySuccess(String productId);

    void onPayFailure(String productId, String errorCode);

    void onPayCancel(String productId);

    void onInitFinished();
}
