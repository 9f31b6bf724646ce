package com.lanvovo.dashi.reward;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.reward.model.BackPackModel;
import com.lzy.okgo.model.HttpMethod;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Requests of the reward panel.
 */
public class RewardApi {
    public static final String BACK_PACK = ApiUrls.HOST + "v1/reward/backpack";

    public static Observable<HttpModel<BackPackModel>> requestBackPack(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, BACK_PACK,
                new TypeToken<HttpModel<BackPackModel>>() {
                }.getType());
    }
}
