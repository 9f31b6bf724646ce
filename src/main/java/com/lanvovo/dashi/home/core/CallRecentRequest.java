/*
 * Builds the GET request for the user's latest voice call. Its reply is parsed into
 * HttpModel<CallRecentModel>, from which callers read the teacher's uid and whether that call was
 * cancelled or never answered.
 */
package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The user's latest voice call.
 */
public class CallRecentRequest {

    static final String CALL_RECENT_URL = ApiUrls.HOST + "v1/call/recent";

    public static Observable<HttpModel<CallRecentModel>> request(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, CALL_RECENT_URL,
                new TypeToken<HttpModel<CallRecentModel>>() { }.getType());
    }
}
