/*
 * Starts payments through the WeChat SDK or through an external charge URL, and reports outcomes
 * to a PayService2. payWithWeixin builds a PayReq from server JSON, creates a registered IWXAPI,
 * hands a listener to the shared WxPayConfigStore and then sends the request. release clears that
 * store.
 */
package com.lanvovo.dashi.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.lanvovo.dashi.service.pay.PayService2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import oms.mmc.pay.wxpay.WxPayConfigStore;
import oms.mmc.pay.wxpay.WxPayListener;

import org.json.JSONObject;

public class WeixinPayHelper {


    /**
     * 检查微信是否已经安装
     *
     * @param context context
     * @return 是否已经安装
     */
    public static boolean isWeixinInstalled(Context context) {
        // A null context, a missing PackageManager or any lookup exception all give false.
        if (context == null) {
            return false;
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            // getPackageInfo throws NameNotFoundException when the WeChat package isn't installed,
            // which reaches the catch and returns false.
            PackageInfo info = packageManager.getPackageInfo("com.tencent.mm", 0);
            return info != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the charge_url from the JSON with ACTION_VIEW; only failures are reported here, never
     * success or cancel.
     */
    public void openChargeUrl(Activity activity, String json, PayService2 payService) {
        try {
            if (TextUtils.isEmpty(json)) {
                if (payService != null) {
                    payService.onPayFailure();
                }
                return;
            }
            // Malformed JSON or a missing key throws JSONException, and a null activity or no app
            // to handle the URL throws at startActivity; the catch reports each of these as a
            // failure.
            json = new JSONObject(json).getString("charge_url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(json));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (payService != null) {
                payService.onPayFailure();
            }
        }
    }

    /**
     * 构建微信支付请求的对象
     *
     * @param data data
     * @return 请求对象
     */
    private PayReq buildPayReq(JSONObject data) {
        // All seven keys are required: getString throws on any missing one, and the catch turns
        // that into null, which payWithWeixin reports as a failure.
        try {
            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.nonceStr = data.getString("noncestr");
            req.timeStamp = data.getString("timestamp");
            req.packageValue = data.getString("package");
            req.sign = data.getString("sign");
            return req;
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * 创建微信API对象
     *
     * @param context        context
     * @param appid          微信APPID
     * @param checkSignature 是否校验签名
     * @param isReg          是否注册应用
     * @return IWXAPI
     */
    public static IWXAPI createWxApi(Context context, String appid, boolean checkSignature, boolean isReg) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid, checkSignature);
        if (isReg) {
            api.registerApp(appid);
        }
        return api;
    }

    public void release() {
        WxPayConfigStore.getInstance().clear();
    }

    /**
     * The payment result arrives later through the listener, not as a return value.
     */
    public void payWithWeixin(Activity activity, String json, PayService2 payService) {
        try {
            if (TextUtils.isEmpty(json)) {
                if (payService != null) {
                    payService.onPayFailure();
                }
                return;
            }
            // The value under parameters is read as text and parsed again as its own JSON object,
            // so the payment fields sit one level below the top.
            json = new JSONObject(json).getString("parameters");
            PayReq req = buildPayReq(new JSONObject(json));
            if (req == null) {
                if (payService != null) {
                    payService.onPayFailure();
                }
                return;
            }
            // The appId comes from the server data, is stored in AppSettings and is used to create
            // and register the API.
            AppSettings.setPayWxPayAppid(req.appId);
            IWXAPI iwxapi = createWxApi(activity, req.appId, false, true);
            // The listener is handed over before sendReq and maps success, cancel and error to the
            // matching PayService2 calls, dropping orderId and errorMsg.
            WxPayConfigStore.getInstance().pay(activity, new WxPayListener() {
                @Override
                public void onSuccess(String orderId) {
                    if (payService != null) {
                        payService.onPaySuccess();
                    }
                }

                @Override
                public void onCancel(String orderId) {
                    if (payService != null) {
                        payService.onPayCancel();
                    }
                }

                @Override
                public void onError(String orderId, String errorMsg) {
                    if (payService != null) {
                        payService.onPayFailure();
                    }
                }

                // A pending result leads to no PayService2 call.
                @Override
                public void onPending() {

                }
            });
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            if (payService != null) {
                payService.onPayFailure();
            }
        }
    }
}
