package com.lanvovo.dashi.service.pay.PayBilling;

/**
 * Result of a billing flow: success, or error with a message.
 */
public interface BillingFlowCallback {
    void onSuccess();

    void onError(String msg);
}
