package oms.mmc.pay.gmpay;

import oms.mmc.pay.PayCallback;

/**
 * A pay callback that wants Google Play's own proof of a purchase, and is told when the helper is
 * disposed.
 */
public interface GMPayCallback extends PayCallback {
    void onGMPaySuccess(String productId, String orderId, String signature, String originalJson);

    void dispose();
}
