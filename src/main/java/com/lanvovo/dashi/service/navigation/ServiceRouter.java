/*
 * Gives modules one static entry point to login, payment and profile services, each looked up by
 * path with RouterHelper.navigate. The AppConfig isOverseas flag splits the paths: WeChat, Alipay
 * and Shanyan calls run only when it is false, and billing calls run only when it is true. Each
 * pay, login and init helper does nothing when its route lookup gives null, so callers get no sign
 * that a call was skipped.
 */
package com.lanvovo.dashi.service.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.pay.PayBilling.PayCallback;
import com.lanvovo.dashi.service.pay.PayBilling.SkuDetailsCallback;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.pay.PayResultCallback;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Description:所有功能模块对外提供服务的路由帮助类
 */
public class ServiceRouter {


    /**
     * 微信支付结束处理
     */
    public static void finishWxPay() {
        // When isOverseas is true, the method returns before the WeChat route is looked up.
        if (AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getWxPayService();
        if (ps != null) {
            ps.setupWxPayFinish();
        }
    }

    /**
     * 打开微信支付 webview
     */
    public static void startWxPayH5(Activity currentActivity, String payHtml, PayResultCallback payCallback) {
        if (AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getWxPayService();
        if (ps != null) {
            ps.wxpayH5(currentActivity, payHtml, payCallback);
        }
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinInstalled(Context activity) {
        // Returns false when isOverseas is true, and also when the WeChat service cannot be found,
        // so the two cases look the same to the caller.
        if (AppConfig.getInstance().isOverseas()) {
            return false;
        }
        PayService ps = getWxPayService();
        if (ps != null) {
            return ps.isInstallWeixin(activity);
        }
        return false;
    }

    private static PayService getWxPayService() {
        // A null lookup result passes through as null. A result that is not a PayService makes the
        // cast throw ClassCastException.
        return (PayService) RouterHelper.navigate("/wxpay/pays/main");
    }

    /**
     * 打开微信支付
     */
    public static void startWxPay(Activity currentActivity, String orderNo, PayResultCallback payCallback) {
        if (AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getWxPayService();
        if (ps != null) {
            ps.wxpay(currentActivity, orderNo, payCallback);
        }
    }

    private static PayService getAlipayService() {
        return (PayService) RouterHelper.navigate("/alipay/pays/main");
    }

    /**
     * 支付宝支付
     */
    public static void startAlipay(Activity mActivity, String orderNo, PayResultCallback payCallback) {
        if (AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getAlipayService();
        if (ps != null) {
            ps.alipay(mActivity, orderNo, payCallback);
        }
    }

    public static MineService getMineService() {
        return (MineService) RouterHelper.navigate("/mines/main");
    }

    public static LoginService getLoginService() {
        // Uses the plain login path when overseas and the Shanyan path otherwise.
        // getPlainLoginService always uses the plain path, whatever the region.
        if (AppConfig.getInstance().isOverseas()) {
            return (LoginService) RouterHelper.navigate("/logins/main");
        }
        return (LoginService) RouterHelper.navigate("/shanyan/logins/main");
    }

    public static LoginService getPlainLoginService() {
        return (LoginService) RouterHelper.navigate("/logins/main");
    }

    private static PayService getBillingService() {
        return (PayService) RouterHelper.navigate("/billing/pays/main");
    }

    public static void preLogin(Bundle bundle, LifecycleOwner owner, LoginCallback callback) {
        // Depends on the region through getLoginService, so pre-login uses the Shanyan service
        // when isOverseas is false and the plain one when it is true.
        LoginService ls = getLoginService();
        if (ls != null) {
            ls.goPreLogin(bundle, owner, callback);
        }
    }

    public static void initShanyan(Context context, boolean logOn) {
        // Runs only when isOverseas is false, and in that case getLoginService gives the Shanyan
        // route that shanyanInit expects.
        if (AppConfig.getInstance().isOverseas()) {
            return;
        }
        LoginService ls = getLoginService();
        if (ls != null) {
            ls.shanyanInit(context, logOn);
        }
    }

    public static void initGooglePay(Context context) {
        // The guard is the reverse of the WeChat and Alipay ones: Google billing starts only when
        // isOverseas is true.
        if (!AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getBillingService();
        if (ps != null) {
            ps.initGooglePay(context);
        }
    }

    /**
     * 查询商品信息和订阅信息
     */
    public static void querySkuDetails(String skuType, @NonNull SkuDetailsCallback payCallback) {
        // When isOverseas is false, the method returns without calling payCallback, so a caller
        // waiting for SKU details never gets an answer.
        if (!AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getBillingService();
        if (ps != null) {
            ps.querySkuDetailsAsync(skuType, payCallback);
        }
    }

    /**
     * 启动支付流程
     *
     * @param activity     Activity
     * @param productId    商品id
     * @param payCallback  支付完成 信息接收
     */
    public static void launchBillingFlow(FragmentActivity activity, LifecycleOwner lifecycleOwner, String productId, String oid, PayCallback payCallback) {
        // The same guard applies here: when isOverseas is false or the billing route is missing,
        // payCallback is never called.
        if (!AppConfig.getInstance().isOverseas()) {
            return;
        }
        PayService ps = getBillingService();
        if (ps != null) {
            ps.launchBillingFlow(activity, lifecycleOwner, productId, oid, payCallback);
        }
    }

    public static void checkClient(LifecycleOwner lifecycleOwner) {
        if (!AppConfig.getInstance().isOverseas()) {
            return;
        }
        // Each billing method looks up the route again on every call; nothing is cached in this
        // class.
        PayService ps = getBillingService();
        if (ps != null) {
            ps.checkClient(lifecycleOwner);
        }
    }
}
