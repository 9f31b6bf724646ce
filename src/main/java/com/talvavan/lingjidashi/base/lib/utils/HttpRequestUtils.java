/*
 * The shorter overloads pass null for params and headers, and the full one skips whichever is
 * null. Each request then gets the tag, the common headers and a converter for the wanted type
 * before being adapted to an Observable.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModelConverter;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Builds an OkGo request with the common signed headers and turns it into an Observable of the
 * parsed body (usually an HttpModel). The request runs on the subscribing thread.
 */
public class HttpRequestUtils {

    public static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, Type type) {
        return request(context, tag, method, url, type, null, null);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, Type type,
                                            HttpParams params) {
        return request(context, tag, method, url, type, params, null);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, Type type,
                                            HttpParams params, HttpHeaders headers) {
        Request<T, ? extends Request> request = OkGo.request(method, url);
        // The tag lets the caller cancel this request later through OkGo by the same tag.
        request.tag(tag);
        if (params != null) request.params(params);
        if (headers != null) request.headers(headers);
        // Runs after the caller's params and headers are set, so the helper gets the request with
        // them already on it.
        RequestHeaderHelper.applyToRequest(context, request);
        // The converter parses the body as type; type must match T, since the result is used as T
        // without a checked cast.
        request.converter(new HttpModelConverter<T>(type));
        // ObservableBody emits only the converted body, not the whole response, and nothing is
        // sent until something subscribes.
        return request.adapt(new ObservableBody<T>());
    }
}
