package com.lanvovo.dashi.service.pay;

/**
 * The result of a WeChat or Alipay payment started through the service router.
 */
public interface PayResultCallback extends PayService2 {
}
