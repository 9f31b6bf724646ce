/*
 * Maps each kind of failure to an ApiException. Its code is either the source's own (the backend's
 * code or the HTTP status) or one of the local ApiException codes, and the types are checked from
 * the most specific down.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

/**
 * Turns any error of a request into an {@link ApiException} with a message to show.
 */
public class HttpErrorParser {

    public static ApiException parse(Throwable t) {
        if (t instanceof ApiException) {
            ApiException e = (ApiException) t;
            // An ApiException passes through as it is, unless its message is empty; then a generic
            // text replaces the message and the code is kept.
            return TextUtils.isEmpty(e.getMsg()) ? new ApiException(e.getCode(), "请求失败") : e;
        }
        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            // OkGo and Retrofit HTTP errors both keep the status as the code and append it in
            // parentheses, so a 503 ends in "(503)".
            return new ApiException(code, "服务器开小差了(" + code + ")");
        }
        if (t instanceof retrofit2.HttpException) {
            int code = ((retrofit2.HttpException) t).code();
            return new ApiException(code, "服务器开小差了(" + code + ")");
        }
        if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException
                || t instanceof ClassCastException) {
            return new ApiException(ApiException.PARSE_ERROR, "数据解析错误");
        }
        // Must come before the IOException test: a socket timeout is an IOException and would
        // otherwise be reported as a network failure.
        if (t instanceof SocketTimeoutException) {
            return new ApiException(ApiException.TIMEOUT, "网络连接超时，请稍后重试");
        }
        if (t instanceof IOException) {
            return new ApiException(ApiException.NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(ApiException.UNKNOWN, "未知错误");
    }
}
