package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;

import com.lzy.okgo.request.base.Request;

/**
 * Prepares an OkGo request that a repository builds itself.
 */
public class HttpCallbackUtil {
    /**
     * Adds the common signed headers to the request.
     */
    public static void attach(Context context, Request<?, ?> request) {
        RequestHeaderHelper.applyToRequest(context, request);
    }
}
