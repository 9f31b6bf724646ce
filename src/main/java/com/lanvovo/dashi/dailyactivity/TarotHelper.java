/*
 * Verifies a shared tarot key with a GET to the verify endpoint, passing the key as the "key"
 * parameter. It returns the HttpRequestUtils Observable, with the data parsed as TarotVerifyModel.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Checks a tarot key a friend shared.
 */
public class TarotHelper {

    static final String TAROT_VERIFY_URL = ApiUrls.HOST + "v1/daily/tarot/verify";

    public static Observable<HttpModel<TarotVerifyModel>> request(Context context, String tag, String key) {
        HttpParams params = new HttpParams();
        // Sent with GET, unlike the POST command and password lookups.
        params.put("key", key);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TAROT_VERIFY_URL,
                new TypeToken<HttpModel<TarotVerifyModel>>() { }.getType(), params);
    }
}
