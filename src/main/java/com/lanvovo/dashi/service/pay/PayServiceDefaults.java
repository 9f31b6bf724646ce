/*
 * Provides static counterparts of payment operations, each taking the PayService instance as its
 * first argument and sharing no state, so they can be called in any order. All of them have empty
 * bodies except isInstallWeixin, which returns a constant; none touches its arguments.
 */
package com.lanvovo.dashi.service.pay;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.pay.PayBilling.BillingFlowCallback;
import com.lanvovo.dashi.service.pay.PayBilling.PayCallback;

public final class PayServiceDefaults {

    public static void init(PayService self, Context context) {
    }

    public static void initGooglePay(PayService self, Context context) {
    }

    /**
     * The callback is never invoked here, so a caller that waits on it for a billing result never
     * receives one.
     */
    public static void launchBillingFlow(PayService self, FragmentActivity activity, LifecycleOwner owner, String sku, String skuType, final BillingFlowCallback callback) {
    }

    /**
     * Neither onSuccess nor onError is called on the callback, so nothing reports the query's
     * outcome.
     */
    public static void querySkuDetailsAsync(PayService self, String sku, PayCallback callback) {
    }

    public static void checkClient(PayService self, LifecycleOwner lifecycleOwner) {
    }

    public static void routeRechargeIngotList(PayService self) {
    }

    public static void routeMyWallet(PayService self) {
    }

    public static void reqPayWay(PayService self, String optionId) {
    }

    /**
     * The listener is never notified, so no success, failure or cancel event reaches it from this
     * method.
     */
    public static void wxpay(PayService self, Activity context, String data, PayService2 listener) {
    }

    /**
     * Returns false for any context, including null, so callers that branch on this result always
     * take the false branch.
     */
    public static boolean isInstallWeixin(PayService self, Context context) {
        return false;
    }

    /**
     * As with wxpay, the PayService2 passed in receives no callback of any kind.
     */
    public static void alipay(PayService self, Activity context, String data, PayService2 payService2) {
    }

    public static void setupWxPayFinish(PayService self) {
    }

    public static void wxpayH5(PayService self, Activity activity, String payInfo, PayService2 listener) {
    }

    public static void rechargeStar(PayService self, String optId, String sign) {
    }

    public static void rechargeCoin(PayService self, String optId, String sign, LifecycleOwner provider) {
    }

    public static void rechargeCoinLive(PayService self, boolean isAdvice, String inputOption) {
    }

    public static void goVocFixList(PayService self, FragmentActivity activity, String bugType) {
    }

    public static void goPay(PayService self, String payWay, String fixAdoptId, String complaintId, String nlpTag) {
    }
}
