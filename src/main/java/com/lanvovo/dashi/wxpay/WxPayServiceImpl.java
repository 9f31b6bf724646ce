/*
 * Registers under an ARouter path as the pay service and passes each call to one WeixinPayHelper
 * that this instance owns: app pay gets the order data, and h5 pay gets the pay info. init does
 * nothing. Finishing a payment releases the helper.
 */
package com.lanvovo.dashi.wxpay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.pay.PayService2;

/**
 * WeChat pay service: app pay through the WeChat SDK, h5 pay through the charge page.
 */
@Route(path = "/wxpay/pays/main")
public class WxPayServiceImpl implements PayService {
    /**
     * One helper per service instance, shared by both pay paths and released in setupWxPayFinish.
     */
    private final WeixinPayHelper helper = new WeixinPayHelper();

    @Override
    public void init(Context context) {
    }

    @Override
    public void wxpay(Activity activity, String data, PayService2 listener) {
        helper.payWithWeixin(activity, data, listener);
    }

    @Override
    public void wxpayH5(Activity activity, String payInfo, PayService2 listener) {
        helper.openChargeUrl(activity, payInfo, listener);
    }

    @Override
    public boolean isInstallWeixin(Context context) {
        // A static check that uses none of the helper's state.
        return WeixinPayHelper.isWeixinInstalled(context);
    }

    @Override
    public void setupWxPayFinish() {
        helper.release();
    }
}
