package com.lanvovo.dashi.service.pay.PayBilling;

/**
 * The result of a query for product details of the billing service.
 */
public interface SkuDetailsCallback extends PayCallback {
}
