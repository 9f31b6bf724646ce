/*
 * Callback reporting success with a transaction ID, cancellation, failure, or a coded error.
 */
package com.lanvovo.dashi.wxpay.wx;

public interface WxPayCallback {
    void onSuccess(String transactionId);

    void onCancel();

    void onFailure(String title);

    void onError(String code, String title);
}
