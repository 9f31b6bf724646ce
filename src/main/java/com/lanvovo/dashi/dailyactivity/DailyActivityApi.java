/*
 * Sends the password text as the "password" form parameter in a POST to the password endpoint. It
 * returns the HttpRequestUtils Observable, whose data is parsed as CommandModel, the same type the
 * command lookup returns.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Daily-activity checks: a clipboard password ("#TZ…#", markers included) and what it opens.
 */
public class DailyActivityApi {

    static final String PASSWORD_URL = ApiUrls.HOST + "v1/daily/password";

    public static Observable<HttpModel<CommandModel>> checkPassword(Context context, String tag, String password) {
        HttpParams params = new HttpParams();
        // No trimming or checking happens here; the caller's text is sent as given.
        params.put("password", password);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, PASSWORD_URL,
                new TypeToken<HttpModel<CommandModel>>() { }.getType(), params);
    }
}
