package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.dialog.DispatchModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.manager.SettingManager;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import io.reactivex.Observable;

/**
 * The home module's requests to the backend. Each returns a cold Observable; the caller picks the threads.
 */
public class HomeApi {

    static final String OAID_URL = ApiUrls.HOST + "v1/device/oaid";
    static final String SPLASH_AD_URL = ApiUrls.HOST + "v1/ads";
    static final String PUSH_TOKEN_URL = ApiUrls.HOST + "v1/user/push_token";
    static final String LTV_ID_URL = ApiUrls.HOST + "v1/user/ltv_id";
    static final String DISPATCHER_URL = ApiUrls.HOST + "v1/home/dispatcher";
    static final String DISPATCH_LIVE_URL = ApiUrls.HOST + "v1/home/dispatch_live";
    static final String DISPATCH_POPUP_URL = ApiUrls.HOST + "v1/home/dispatch";
    static final String DISPATCH_TAGS_URL = ApiUrls.HOST + "v1/home/dispatch/tags";
    static final String RECOMMEND_BANNER_URL = ApiUrls.HOST + "v1/home/recommend_banner";

    /** Reports the device's OAID (the stored one, maybe empty). */
    public static Observable<HttpModel> reportOaid(Context context, String tag) {
        HttpParams params = new HttpParams();
        params.put("oaid", SettingManager.getInstance().getOaid());
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, OAID_URL, HttpModel.class, params);
    }

    /** The ads of a place, as the raw reply text ({"code":..,"data":[ad, ...]}). */
    public static Observable<String> fetchSplashAd(Context context, String tag, AdSourceEnum source) {
        HttpParams params = new HttpParams();
        params.put("source", source.getCode());
        return HttpRequestUtils.<JsonElement>request(context, tag, HttpMethod.GET, SPLASH_AD_URL, JsonElement.class, params)
                .map(JsonElement::toString);
    }

    /** Binds the push token of this device to the signed-in user. */
    public static Observable<HttpModel> uploadToken(Context context, String tag, String token) {
        HttpParams params = new HttpParams();
        params.put("device_token", token);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, PUSH_TOKEN_URL, HttpModel.class, params);
    }

    public static Observable<HttpModel<LtvIdModel>> fetchLtvId(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, LTV_ID_URL,
                new TypeToken<HttpModel<LtvIdModel>>() { }.getType());
    }

    /** The home dispatcher items of a type ("" for all), as a JSON array. */
    public static Observable<HttpModel<JsonElement>> getDispatcherData(Context context, String tag, String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, DISPATCHER_URL,
                new TypeToken<HttpModel<JsonElement>>() { }.getType(), params);
    }

    /** The live room the server sends the user to (source: why). */
    public static Observable<HttpModel<LiveInfoModel>> dispatchLive(Context context, String tag, String source) {
        HttpParams params = new HttpParams();
        params.put("source", source);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, DISPATCH_LIVE_URL,
                new TypeToken<HttpModel<LiveInfoModel>>() { }.getType(), params);
    }

    /** The popup the server dispatches to the home screen now (dispatcher_type picks the kind). */
    public static Observable<HttpModel<DispatchModel>> requestDispatch(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, DISPATCH_POPUP_URL,
                new TypeToken<HttpModel<DispatchModel>>() { }.getType());
    }

    /** Sends the tags the user picked in the dispatch popup; answers the action to run. */
    public static Observable<HttpModel<ActionModel>> onTagDispatch(Context context, String tag, String tagIds) {
        HttpParams params = new HttpParams();
        params.put("tag_ids", tagIds);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, DISPATCH_TAGS_URL,
                new TypeToken<HttpModel<ActionModel>>() { }.getType(), params);
    }

    /** The banner the home screen recommends in a popup. */
    public static Observable<HttpModel<BannerModel.Banner>> getRecommendBanner(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, RECOMMEND_BANNER_URL,
                new TypeToken<HttpModel<BannerModel.Banner>>() { }.getType());
    }
}
