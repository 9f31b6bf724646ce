/*
 * Builds the reward panel's two server calls as Observables through HttpRequestUtils: a GET of the
 * user's backpack and a POST that sends a backpack gift. Both parse the reply into HttpModel using
 * a Gson TypeToken, and the tag is passed through to HttpRequestUtils unchanged.
 */
package com.lanvovo.dashi.reward;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.reward.model.BackPackModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Requests of the reward panel.
 */
public class RewardApi {
    public static final String BACK_PACK = ApiUrls.HOST + "v1/reward/backpack";
    public static final String SEND = ApiUrls.HOST + "v1/reward/send";

    /** 在直播间把背包里的礼物（num 个）打赏给主播；返回打赏后的这件礼物 */
    public static Observable<HttpModel<BackPackModel.Gift>> sendReward(Context context, String tag, String hostUid,
                                                                     String roomId, String liveId, String giftId, int num) {
        HttpParams params = new HttpParams();
        // The host's uid goes under the plain uid key; room, live session, gift and count follow
        // as form parameters.
        params.put("uid", hostUid);
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("gift_id", giftId);
        params.put("num", num);
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build an HttpModel
        // of Gift instead of a raw map.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, SEND,
                new TypeToken<HttpModel<BackPackModel.Gift>>() {
                }.getType(), params);
    }

    public static Observable<HttpModel<BackPackModel>> requestBackPack(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, BACK_PACK,
                new TypeToken<HttpModel<BackPackModel>>() {
                }.getType());
    }
}
