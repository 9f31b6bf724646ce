/*
 * Runs the pay window's requests through PayApi on ioToMain schedulers bound to the activity's
 * lifecycle owner. Each answer goes to one of four callbacks set beforehand. Ways go to
 * payWayListCallback, requestPay's pay data to payUrlCallback, coin pay and order checks to
 * payFinishCallback, and the outcome of a way opened by openPayUrl to payResultCallback. The
 * callbacks are called without null checks, so each must be set before its request.
 */
package com.lanvovo.dashi.pay.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.pay.PayService2;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

/**
 * Requests of the pay window: the pay ways, the pay data of a way, coin pay and the order's result.
 * Each answer goes to the callback set for it.
 */
public class PayClient extends BaseClient {

    /**
     * Receives one answer of the client.
     */
    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Receives the way list, or null for both a refused request and a network error.
     */
    private Callback<HttpListModel<PayWayModel>> payWayListCallback;
    /**
     * Receives the pay data string that openPayUrl later opens.
     */
    private Callback<String> payUrlCallback;
    /**
     * Fed only by the pay-way listener in openPayUrl: success, failure or cancel.
     */
    private Callback<PayResultInfo> payResultCallback;
    /**
     * Shared by requestPay refusals and errors, coin pay and order checks.
     */
    private Callback<PayResultInfo> payFinishCallback;

    /**
     * BaseClient supplies getActivity, getLifecycleOwner, showLoading and hideLoading, which are
     * used below.
     */
    public PayClient(FragmentActivity activity) {
        super(activity);
    }

    public void setPayWayListCallback(Callback<HttpListModel<PayWayModel>> callback) {
        this.payWayListCallback = callback;
    }

    public void setPayUrlCallback(Callback<String> callback) {
        this.payUrlCallback = callback;
    }

    public void setPayResultCallback(Callback<PayResultInfo> callback) {
        this.payResultCallback = callback;
    }

    public void setPayFinishCallback(Callback<PayResultInfo> callback) {
        this.payFinishCallback = callback;
    }

    /**
     * A failed request hands null on.
     */
    public void requestPayWays(String tag) {
        // Both outcomes reach the callback as null when there is no list, so the caller cannot
        // tell a refusal from a network failure.
        PayApi.getPayWays(getActivity(), tag)
                .compose(RxSchedulers.<HttpModel<HttpListModel<PayWayModel>>>ioToMain())
                .compose(RxSchedulers.<HttpModel<HttpListModel<PayWayModel>>>bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    hideLoading();
                    payWayListCallback.onResult(model.success() ? model.getData() : null);
                }, e -> {
                    hideLoading();
                    payWayListCallback.onResult(null);
                });
    }

    /**
     * Gets the pay data of the chosen way; a refusal finishes the pay as failed.
     */
    public void requestPay(String tag, String orderId, String wayId) {
        // Each of the two outcomes below calls hideLoading before its callback.
        showLoading();
        PayApi.submitPay(getActivity(), tag, orderId, wayId)
                .compose(RxSchedulers.<HttpModel<String>>ioToMain())
                .compose(RxSchedulers.<HttpModel<String>>bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    hideLoading();
                    // Only a success goes to payUrlCallback. A refusal ends the pay at once
                    // through payFinishCallback, with the server's message.
                    if (model.success()) {
                        payUrlCallback.onResult(model.getData());
                    } else {
                        payFinishCallback.onResult(PayResultInfo.createFail(orderId, model.getMsg()));
                    }
                }, e -> {
                    hideLoading();
                    // A network error fails the order with no message.
                    payFinishCallback.onResult(PayResultInfo.createFail(orderId));
                });
    }

    public void payWithGoldCoin(String tag, String orderId) {
        showLoading();
        PayApi.payWithCoin(getActivity(), tag, orderId)
                .compose(RxSchedulers.<HttpModel>ioToMain())
                .compose(RxSchedulers.<HttpModel>bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    hideLoading();
                    // The server's answer alone decides the result. A refusal keeps its message,
                    // e.g. an insufficient balance text from the server.
                    payFinishCallback.onResult(model.success() ? PayResultInfo.createSuccess(orderId)
                            : PayResultInfo.createFail(orderId, model.getMsg()));
                }, e -> {
                    hideLoading();
                    payFinishCallback.onResult(PayResultInfo.createFail(orderId));
                });
    }

    /**
     * The order counts as paid only when the server says its status is 1.
     */
    public void queryOrderResult(String tag, String orderId) {
        // Shows no loading mark, so it can run quietly after a way returns.
        PayApi.queryOrder(getActivity(), tag, orderId)
                .compose(RxSchedulers.<HttpModel<JsonObject>>ioToMain())
                .compose(RxSchedulers.<HttpModel<JsonObject>>bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    // The data can be null, so it is checked below before it is read.
                    JsonObject data = model.getData();
                    // E.g. {"status":1} counts as paid, while {"status":0}, a missing status, null
                    // data or a failed answer all give a fail with the message.
                    boolean paid = model.success() && data != null && data.has("status") && data.get("status").getAsInt() == 1;
                    payFinishCallback.onResult(paid ? PayResultInfo.createSuccess(orderId)
                            : PayResultInfo.createFail(orderId, model.getMsg()));
                }, e -> payFinishCallback.onResult(PayResultInfo.createFail(orderId)));
    }

    /**
     * Opens the pay data with its way: WeChat app or h5 through /wxpay/pays/main, Alipay app
     * through /alipay/pays/main, a wap page in the browser. The way's answer goes to the pay result
     * callback.
     */
    public void openPayUrl(String tag, String orderId, String mark, String url) {
        Activity activity = getActivity();
        // Turns the three outcomes of the pay services into payResultCallback answers, each for
        // this orderId.
        PayService2 listener = new PayService2() {
            @Override
            public void onPaySuccess() {
                payResultCallback.onResult(PayResultInfo.createSuccess(orderId));
            }

            @Override
            public void onPayFailure() {
                payResultCallback.onResult(PayResultInfo.createFail(orderId));
            }

            @Override
            public void onPayCancel() {
                payResultCallback.onResult(PayResultInfo.createCancel(orderId));
            }
        };
        // The mark picks the route. Both WeChat marks share one service and differ only in the
        // method called.
        if ("wechat_app".equals(mark) || "wechat_h5".equals(mark)) {
            // RouterHelper.navigate returns the service object. Null means no service came back,
            // which is reported as a pay failure.
            PayService service = (PayService) RouterHelper.navigate("/wxpay/pays/main");
            if (service == null) {
                listener.onPayFailure();
            } else if ("wechat_app".equals(mark)) {
                service.wxpay(activity, url, listener);
            } else {
                service.wxpayH5(activity, url, listener);
            }
        } else if ("alipay_app".equals(mark)) {
            // Alipay has one mode, the app, so only the service lookup can fail here.
            PayService service = (PayService) RouterHelper.navigate("/alipay/pays/main");
            if (service == null) {
                listener.onPayFailure();
            } else {
                service.alipay(activity, url, listener);
            }
        } else {
            // Every other mark, null included, opens the pay data as a URI with a VIEW intent.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (RuntimeException e) {
                listener.onPayFailure();
            }
        }
    }
}
