package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The welfare prize requests: the prize waiting for the user, and claiming it.
 */
public class AppContext {

    static final String REWARD_RECEIVE_URL = ApiUrls.HOST + "v1/reward/receive";
    static final String REWARD_PRIZE_URL = ApiUrls.HOST + "v1/reward/prize";

    /** The prize waiting for the user (data null when there is none). */
    public static Observable<HttpModel<RewardReceiveModel>> post(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, REWARD_RECEIVE_URL,
                new TypeToken<HttpModel<RewardReceiveModel>>() { }.getType());
    }

    /** Claims the prize. */
    public static Observable<HttpModel<GetPrizeResponseModel>> getPrize(Context context, String tag, String prizeId) {
        HttpParams params = new HttpParams();
        params.put("prize_id", prizeId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, REWARD_PRIZE_URL,
                new TypeToken<HttpModel<GetPrizeResponseModel>>() { }.getType(), params);
    }
}
