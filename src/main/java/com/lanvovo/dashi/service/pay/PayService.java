/*
 * Declares the pay entry points as default methods: ARouter init, the billing client and product
 * queries, WeChat and Alipay payment, and recharge and pay routing. Every default forwards its
 * arguments unchanged, together with this instance, to the same-named method of
 * PayServiceDefaults. The shared code can therefore tell which provider was called, and an
 * implementing class compiles even if it writes none of the methods.
 */
package com.lanvovo.dashi.service.pay;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.pay.PayBilling.BillingFlowCallback;
import com.lanvovo.dashi.service.pay.PayBilling.PayCallback;

/**
 * Pay module service (ARouter provider at /pays/main, /wxpay/pays/main, /alipay/pays/main and
 * /billing/pays/main). Every method defaults to the no-op in PayServiceDefaults; each
 * implementation overrides what it offers.
 */
public interface PayService extends IProvider {

    /**
     * Overrides IProvider.init, which ARouter calls with a Context when it creates the provider;
     * this default forwards it, so implementations need not write their own.
     */
    @Override
    default void init(Context context) {
        PayServiceDefaults.init(this, context);
    }

    /**
     * Separate from init, so setting up Google billing is a second, explicit call.
     */
    default void initGooglePay(Context context) {
        PayServiceDefaults.initGooglePay(this, context);
    }

    default void launchBillingFlow(FragmentActivity activity, LifecycleOwner owner, String sku, String skuType, BillingFlowCallback callback) {
        PayServiceDefaults.launchBillingFlow(this, activity, owner, sku, skuType, callback);
    }

    default void querySkuDetailsAsync(String sku, PayCallback callback) {
        PayServiceDefaults.querySkuDetailsAsync(this, sku, callback);
    }

    default void checkClient(LifecycleOwner lifecycleOwner) {
        PayServiceDefaults.checkClient(this, lifecycleOwner);
    }

    default void routeRechargeIngotList() {
        PayServiceDefaults.routeRechargeIngotList(this);
    }

    default void routeMyWallet() {
        PayServiceDefaults.routeMyWallet(this);
    }

    default void reqPayWay(String optionId) {
        PayServiceDefaults.reqPayWay(this, optionId);
    }

    /**
     * wxpay, alipay and wxpayH5 report their outcome to a PayService2 listener rather than through
     * a return value.
     */
    default void wxpay(Activity context, String data, PayService2 listener) {
        PayServiceDefaults.wxpay(this, context, data, listener);
    }

    /**
     * The only default that returns a value: it gives back whatever
     * PayServiceDefaults.isInstallWeixin answers for this provider.
     */
    default boolean isInstallWeixin(Context context) {
        return PayServiceDefaults.isInstallWeixin(this, context);
    }

    default void alipay(Activity context, String data, PayService2 payService2) {
        PayServiceDefaults.alipay(this, context, data, payService2);
    }

    default void setupWxPayFinish() {
        PayServiceDefaults.setupWxPayFinish(this);
    }

    default void wxpayH5(Activity activity, String payInfo, PayService2 listener) {
        PayServiceDefaults.wxpayH5(this, activity, payInfo, listener);
    }

    default void rechargeStar(String optId, String sign) {
        PayServiceDefaults.rechargeStar(this, optId, sign);
    }

    default void rechargeCoin(String optId, String sign, LifecycleOwner provider) {
        PayServiceDefaults.rechargeCoin(this, optId, sign, provider);
    }

    default void rechargeCoinLive(boolean isAdvice, String inputOption) {
        PayServiceDefaults.rechargeCoinLive(this, isAdvice, inputOption);
    }

    default void goVocFixList(FragmentActivity activity, String bugType) {
        PayServiceDefaults.goVocFixList(this, activity, bugType);
    }

    default void goPay(String payWay, String fixAdoptId, String complaintId, String nlpTag) {
        PayServiceDefaults.goPay(this, payWay, fixAdoptId, complaintId, nlpTag);
    }
}
