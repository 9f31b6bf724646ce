package com.talvavan.lingjidashi.base.lib.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request as it goes onto the network with its status, and warns when the backend
 * answers with an HTTP error.
 */
public class HttpNetworkInterceptor implements Interceptor {
    private static final String TAG = "HttpNetwork";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String line = chain.request().method() + " " + chain.request().url().encodedPath() + " -> " + response.code();
        if (response.isSuccessful()) {
            Log.d(TAG, line);
        } else {
            Log.w(TAG, line);
        }
        return response;
    }
}
