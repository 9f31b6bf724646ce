/*
 * Static request builders for two daily endpoints. Each one returns the Observable from
 * HttpRequestUtils together with the response type Gson parses into. The New Year address serves
 * both a GET that reads the prize and a POST that claims it, so checking and claiming differ only
 * by HTTP method.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.NewYearPrizeResultModel;
import com.lzy.okgo.model.HttpMethod;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The daily-activity requests: today's activities and the New Year red packet.
 */
public class DailyActivityService {

    static final String DAILY_URL = ApiUrls.HOST + "v1/daily/activity";
    static final String NEW_YEAR_PRIZE_URL = ApiUrls.HOST + "v1/daily/new_year_prize";

    /** Today's activities (reported to the server as seen by this user). */
    public static Observable<HttpModel<JsonElement>> requestDaily(Context context, String tag) {
        // The data stays a raw JsonElement, which leaves its shape to the caller.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, DAILY_URL,
                new TypeToken<HttpModel<JsonElement>>() { }.getType());
    }

    public static Observable<HttpModel<NewYearPrizeResultModel>> checkNewYearPrize(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, NEW_YEAR_PRIZE_URL,
                new TypeToken<HttpModel<NewYearPrizeResultModel>>() { }.getType());
    }

    public static Observable<HttpModel> claimNewYearPrize(Context context, String tag) {
        // The raw HttpModel class is passed instead of a TypeToken, so the answer carries no typed
        // data.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, NEW_YEAR_PRIZE_URL, HttpModel.class);
    }
}
