/*
 * Gives repositories a second entry point to HTTP requests. There are three overloads, adding
 * params and then headers. Each passes its arguments unchanged to the HttpRequestUtils overload of
 * the same shape and returns that Observable.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * The name some repositories use for {@link HttpRequestUtils}.
 */
public class RxRequestUtil {

    /**
     * T is fixed by the caller's target type; nothing in this method ties it to the type argument.
     */
    public static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, Type type) {
        return HttpRequestUtils.request(context, tag, method, url, type);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, Type type,
                                            HttpParams params) {
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, Type type,
                                            HttpParams params, HttpHeaders headers) {
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }
}
