/*
 * Callback that adds success and error-message hooks to the billing-flow callback.
 */
package com.lanvovo.dashi.service.pay.PayBilling;

public interface PayCallback extends BillingFlowCallback {
    void onSuccess();
    void onError(String msg);
}
