package com.lanvovo.dashi.service.pay;

/**
 * 支付后回调.
 *
 */

public interface PayService2 {
    /**
     * 支付成功.
     */
    void onPaySuccess();

    /**
     * 支付失败.
     */
    void onPayFailure();

    /**
     * 支付取消.
     */
    void onPayCancel();
}
