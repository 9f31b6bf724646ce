package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * The header values that the Retrofit client shares with {@link RequestHeaderHelper}, and the one
 * setting that points the base URLs at another server.
 */
public class HttpConfig {

    /**
     * The system property "backend.url" (for instance http://127.0.0.1:PORT, set when the local
     * backend starts) replaces the scheme, host and port of a base URL; without it the URL is kept.
     * OkGo requests are routed by the same property.
     */
    public static String route(String url) {
        String backend = System.getProperty(OkGo.BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        okhttp3.HttpUrl target = okhttp3.HttpUrl.get(backend);
        return okhttp3.HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host())
                .port(target.port()).build().toString();
    }

    public static String getDateGMTString() {
        return RequestHeaderHelper.getGmtDate();
    }

    /**
     * The hmac Authorization value over "date: DATE\nMETHOD PATH HTTP".
     */
    public static String sign(String username, String method, String path, String http, String secret,
                              String date) {
        return RequestHeaderHelper.buildAuthorization(username, method, path, http, secret, date);
    }

    public static String getSystemString() {
        return RequestHeaderHelper.getSystemInfo();
    }

    public static String getChannel(Context context) {
        return RequestHeaderHelper.getChannel(context);
    }
}
