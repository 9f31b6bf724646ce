package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.dialog.DispatchModel;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.home.recomm.model.CategoryInfoModel;
import com.lanvovo.dashi.home.recomm.model.FMInfoModel;
import com.lanvovo.dashi.home.recomm.model.PopularModel;
import com.lanvovo.dashi.home.recomm.model.RecommLiveInfoModel;
import com.lanvovo.dashi.home.recomm.model.TopicsModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.manager.SettingManager;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.lang.reflect.Type;
import java.util.List;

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
    static final String TEST_URL = ApiUrls.HOST + "v1/test";
    static final String DISPATCH_POPUP_URL = ApiUrls.HOST + "v1/home/dispatch";
    static final String DISPATCH_TAGS_URL = ApiUrls.HOST + "v1/home/dispatch/tags";
    static final String RECOMMEND_BANNER_URL = ApiUrls.HOST + "v1/home/recommend_banner";
    static final String NEWCOMER_URL = ApiUrls.HOST + "v1/home/newcomer";
    static final String LIVE_URL = ApiUrls.HOST + "v1/home/live";
    static final String CATEGORY_URL = ApiUrls.HOST + "v1/home/category";
    static final String FM_URL = ApiUrls.HOST + "v1/home/fm";
    static final String COURSE_URL = ApiUrls.HOST + "v1/home/course";
    static final String TOPICS_URL = ApiUrls.HOST + "v1/home/topics";
    static final String FOLLOW_URL = ApiUrls.HOST + "v1/home/follow";
    static final String FOLLOW_LIST_URL = ApiUrls.HOST + "v1/home/follow/list";
    static final String FOLLOW_RECOMMEND_URL = ApiUrls.HOST + "v1/home/follow/recommend";
    static final String POPULAR_URL = ApiUrls.HOST + "v1/home/popular";
    static final String LIKE_URL = ApiUrls.HOST + "v1/home/like";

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

    /** The debug menu's test request: the server answers with its message. */
    public static Observable<HttpModel> testRequest(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEST_URL, HttpModel.class);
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

    /** The banners of an ad place (the feeds' top banners). */
    public static Observable<HttpModel<List<BannerModel.Banner>>> getBannerList(Context context, String tag,
                                                                                 AdSourceEnum source) {
        HttpParams params = new HttpParams();
        params.put("source", source.getCode());
        return get(context, tag, SPLASH_AD_URL, new TypeToken<HttpModel<List<BannerModel.Banner>>>() { }.getType(), params);
    }

    /** The recommend feed's top banners. */
    public static Observable<HttpModel<List<BannerModel.Banner>>> getBanner(Context context, String tag) {
        return getBannerList(context, tag, AdSourceEnum.HOME_BANNER);
    }

    /** The recommend feed's FM section (albums and audios) for its place. */
    public static Observable<HttpModel<FMInfoModel>> getFmBanner(Context context, String tag, AdSourceEnum source) {
        HttpParams params = new HttpParams();
        params.put("source", source.getCode());
        return get(context, tag, FM_URL, new TypeToken<HttpModel<FMInfoModel>>() { }.getType(), params);
    }

    /** The newcomer gift and the teacher who welcomes newcomers. */
    public static Observable<HttpModel<NewComerModel>> getTeacherList(Context context, String tag) {
        return get(context, tag, NEWCOMER_URL, new TypeToken<HttpModel<NewComerModel>>() { }.getType(), null);
    }

    /** The live rooms on air. */
    public static Observable<HttpModel<RecommLiveInfoModel>> getLive(Context context, String tag) {
        return get(context, tag, LIVE_URL, new TypeToken<HttpModel<RecommLiveInfoModel>>() { }.getType(), null);
    }

    /** The consult categories and a page of the consult cards of one ("0": all). */
    public static Observable<HttpModel<CategoryInfoModel>> getCategoryItems(Context context, String tag,
                                                                            String categoryId, int page, int size) {
        HttpParams params = new HttpParams();
        params.put("category_id", categoryId);
        params.put("page", page);
        params.put("size", size);
        return get(context, tag, CATEGORY_URL, new TypeToken<HttpModel<CategoryInfoModel>>() { }.getType(), params);
    }

    public static Observable<HttpModel<CategoryInfoModel>> getCategoryInfo(Context context, String tag,
                                                                           String categoryId, int page, int size) {
        return getCategoryItems(context, tag, categoryId, page, size);
    }

    /** The recommended courses. */
    public static Observable<HttpModel<HttpListModel<CommonClassModel>>> getCourse(Context context, String tag) {
        return get(context, tag, COURSE_URL,
                new TypeToken<HttpModel<HttpListModel<CommonClassModel>>>() { }.getType(), null);
    }

    /** A page (of five) of the recommended topics. */
    public static Observable<HttpModel<HttpListModel<TopicsModel>>> getTopics(Context context, String tag, int page) {
        HttpParams params = pageParams(page);
        params.put("size", 5);
        return get(context, tag, TOPICS_URL, new TypeToken<HttpModel<HttpListModel<TopicsModel>>>() { }.getType(), params);
    }

    /** Follows a user. */
    public static Observable<HttpModel> follow(Context context, String tag, String userId) {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, FOLLOW_URL, HttpModel.class, params);
    }

    /** A page of the teachers the user follows. */
    public static Observable<HttpModel<HttpListModel<User>>> getFollowList(Context context, String tag, int page) {
        return get(context, tag, FOLLOW_LIST_URL,
                new TypeToken<HttpModel<HttpListModel<User>>>() { }.getType(), pageParams(page));
    }

    /** A page of the follow feed: the cards of the followed teachers. */
    public static Observable<HttpModel<HttpListModel<HomeRecommModel>>> getFollowRecommList(Context context, String tag,
                                                                                            int page) {
        return get(context, tag, FOLLOW_RECOMMEND_URL,
                new TypeToken<HttpModel<HttpListModel<HomeRecommModel>>>() { }.getType(), pageParams(page));
    }

    /** The teacher rankings (good rating, popularity, fast answers) of a period, size teachers each. */
    public static Observable<HttpModel<PopularModel>> getPopularList(Context context, String tag, boolean all, int size,
                                                                     String period, String sortType) {
        HttpParams params = new HttpParams();
        params.put("all", all ? 1 : 0);
        params.put("size", size);
        params.put("period", period);
        if (sortType != null) {
            params.put("sort_type", sortType);
        }
        return get(context, tag, POPULAR_URL, new TypeToken<HttpModel<PopularModel>>() { }.getType(), params);
    }

    /** The cards the user may like, below the follow feed. */
    public static Observable<HttpModel<HttpListModel<HomeRecommModel>>> getLikeList(Context context, String tag) {
        return get(context, tag, LIKE_URL,
                new TypeToken<HttpModel<HttpListModel<HomeRecommModel>>>() { }.getType(), null);
    }

    private static HttpParams pageParams(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        return params;
    }

    private static <T> Observable<T> get(Context context, String tag, String url, Type type, HttpParams params) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params);
    }
}
