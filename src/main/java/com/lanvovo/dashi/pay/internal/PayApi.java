/*
 * Static builders for the pay endpoints. Each returns the Observable from
 * HttpRequestUtils.request, with a Gson TypeToken or class that fixes how the body is parsed.
 * Nothing is subscribed here, so the caller picks threads, lifecycle binding and error handling.
 * Order calls share orderParams to send order_id.
 */
package com.lanvovo.dashi.pay.internal;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRate;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Backend requests of the pay module.
 */
public class PayApi {
    /** GET: the ways an order can be paid. */
    static final String PAY_WAYS_URL = ApiUrls.HOST + "v1/pay/ways";
    /** POST order_id, pay_way_id: the pay data (JSON text) that the way opens. */
    static final String PAY_SUBMIT_URL = ApiUrls.HOST + "v1/pay/submit";
    /** GET order_id: the order's pay status (1 paid). */
    static final String ORDER_STATUS_URL = ApiUrls.HOST + "v1/pay/order/status";
    /** POST order_id: pays the order with the user's coins. */
    static final String COIN_PAY_URL = ApiUrls.HOST + "v1/pay/coin";
    /** POST order_id: completes a free order. */
    static final String FREE_PAY_URL = ApiUrls.HOST + "v1/pay/free";
    /** GET: the coin exchange settings. */
    static final String INGOT_RATE_URL = ApiUrls.HOST + "v1/pay/ingot_rate";
    /** GET token: the user's coin balance. */
    static final String USER_COIN_URL = ApiUrls.HOST + "v1/pay/user_coin";

    /**
     * A new HttpParams per call, so a param added afterwards, such as pay_way_id, reaches only
     * that one request.
     */
    private static HttpParams orderParams(String orderId) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        return params;
    }

    /**
     * Sends no params; the answer is parsed as a list of PayWayModel.
     */
    public static Observable<HttpModel<HttpListModel<PayWayModel>>> getPayWays(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, PAY_WAYS_URL,
                new TypeToken<HttpModel<HttpListModel<PayWayModel>>>() {
                }.getType());
    }

    /**
     * The order_id and pay_way_id params go in one POST. The data is kept as a plain String, the
     * pay data that PayClient passes on to the chosen way.
     */
    public static Observable<HttpModel<String>> submitPay(Context context, String tag, String orderId, String wayId) {
        HttpParams params = orderParams(orderId);
        params.put("pay_way_id", wayId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, PAY_SUBMIT_URL,
                new TypeToken<HttpModel<String>>() {
                }.getType(), params);
    }

    /**
     * The data is left as a raw JsonObject. PayClient reads its status field and counts 1 as paid.
     */
    public static Observable<HttpModel<JsonObject>> queryOrder(Context context, String tag, String orderId) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ORDER_STATUS_URL,
                new TypeToken<HttpModel<JsonObject>>() {
                }.getType(), orderParams(orderId));
    }

    /**
     * Parsed as the raw HttpModel class, so the body's data has no typed model. Callers use only
     * success and the message.
     */
    public static Observable<HttpModel> payWithCoin(Context context, String tag, String orderId) {
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, COIN_PAY_URL, HttpModel.class, orderParams(orderId));
    }

    public static Observable<HttpModel<IngotRate>> getIngotRate(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, INGOT_RATE_URL,
                new TypeToken<HttpModel<IngotRate>>() {
                }.getType());
    }

    /**
     * Delegates to getIngotRate, so both names send the same GET.
     */
    public static Observable<HttpModel<IngotRate>> requestIngotRate(Context context, String tag) {
        return getIngotRate(context, tag);
    }

    /**
     * The token is sent as a GET param next to the common ones that HttpRequestUtils adds.
     */
    public static Observable<HttpModel<UserCoinModel>> getUserCoin(Context context, String tag, String token) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, USER_COIN_URL,
                new TypeToken<HttpModel<UserCoinModel>>() {
                }.getType(), params);
    }
}
