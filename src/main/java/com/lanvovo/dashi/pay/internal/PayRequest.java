package com.lanvovo.dashi.pay.internal;

import android.content.Context;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Order requests that need no pay way.
 */
public class PayRequest {

    /**
     * Completes a free order; the server refuses an order that is not free.
     */
    public static Observable<HttpModel> requestFreePay(Context context, String tag, String orderId) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, PayApi.FREE_PAY_URL, HttpModel.class, params);
    }
}
