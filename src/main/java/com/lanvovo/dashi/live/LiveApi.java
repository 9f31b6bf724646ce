package com.lanvovo.dashi.live;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeModel;
import com.lanvovo.dashi.service.login.User;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * 直播模块的接口请求
 */
public class LiveApi {
    public static final String LIVE_TYPES_URL = ApiUrls.HOST + "v1/live/types";
    public static final String RECOMMEND_TEACHERS_URL = ApiUrls.HOST + "v1/live/recommend_teachers";
    public static final String SEAT_QUEUE_KICK_URL = ApiUrls.HOST + "v1/live/room/seat_queue/kick";

    /** 可选的直播类型 */
    public static Observable<HttpModel<List<LiveTypeModel>>> requestLiveTypes(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<LiveTypeModel>>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, LIVE_TYPES_URL, type);
    }

    /** 给用户推荐的老师；再次请求换一批 */
    public static Observable<HttpModel<List<User>>> getRecommendTeachers(Context context, String uid, String source) {
        Type type = new TypeToken<HttpModel<List<User>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("source", source);
        return HttpRequestUtils.request(context, "RecommendTeacher", HttpMethod.GET, RECOMMEND_TEACHERS_URL, type, params);
    }

    /** 把 applyId 对应的用户移出房间的麦序 */
    public static Observable<HttpModel> kickOutSeatQueue(Context context, String tag, String roomId, String liveId,
                                                         String applyId, boolean speed) {
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("apply_id", applyId);
        params.put("speed", speed ? 1 : 0);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, SEAT_QUEUE_KICK_URL, HttpModel.class, params);
    }
}
