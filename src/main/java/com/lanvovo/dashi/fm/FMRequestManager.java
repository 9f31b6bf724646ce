/*
 * Builds the GET requests of the FM course lists. Each method puts its query into OkGo HttpParams
 * and passes it to HttpRequestUtils.request, together with the endpoint and a Gson TypeToken for
 * the paged HttpModel wrapper; the caller subscribes to the Observable that comes back.
 */
package com.lanvovo.dashi.fm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The course list requests of the FM module (OkGo, tagged for cancelling).
 */
public class FMRequestManager {

    static final String COURSE_LIST = ApiUrls.HOST + "v1/community/course/recommend";
    static final String MY_COURSE_LIST = ApiUrls.HOST + "v1/community/course/mine";

    /** One page of the courses of the list named show ("lists" for all of them). */
    public static Observable<HttpModel<HttpListModel<CommonClassModel>>> getCourseList(Context context, String tag,
                                                                                      int page, String show, int size) {
        HttpParams params = new HttpParams();
        // The list name is sent under the query key flag, not show; page and size go out as given,
        // with no range check here.
        params.put("flag", show);
        params.put("page", page);
        params.put("size", size);
        // The anonymous TypeToken subclass keeps the full nested generic type, which Gson needs to
        // build the list of CommonClassModel.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, COURSE_LIST,
                new TypeToken<HttpModel<HttpListModel<CommonClassModel>>>() {
                }.getType(), params);
    }

    /** One page of the courses the user joined. */
    public static Observable<HttpModel<HttpListModel<CommonClassModel>>> getMyCourseList(Context context, String tag,
                                                                                        int page, String uid) {
        HttpParams params = new HttpParams();
        // This list is picked by uid and sends no size parameter, unlike getCourseList.
        params.put("uid", uid);
        params.put("page", page);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, MY_COURSE_LIST,
                new TypeToken<HttpModel<HttpListModel<CommonClassModel>>>() {
                }.getType(), params);
    }
}
