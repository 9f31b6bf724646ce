package com.lanvovo.dashi.ucenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.ucenter.tcenter.model.TeacherHomeModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The requests of a teacher's page: the teacher with seniority, phone service and service cards, and the order of a
 * service card, which the pay window then pays.
 */
public class UCenterApi {

    static final String TEACHER_HOME_URL = ApiUrls.HOST + "v1/ucenter/teacher/home";
    static final String SERVICE_ORDER_URL = ApiUrls.HOST + "v1/ucenter/service/order";

    public static Observable<HttpModel<TeacherHomeModel>> getTeacherHome(Context context, String tag, String teacherUid) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_HOME_URL,
                new TypeToken<HttpModel<TeacherHomeModel>>() { }.getType(), params);
    }

    /** Orders one of the teacher's service cards; the answer holds the new order's id (order_id). */
    public static Observable<HttpModel<TeacherHomeModel.ServiceOrder>> orderService(Context context, String tag,
                                                                                    String teacherUid, String serviceId) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        params.put("service_id", serviceId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, SERVICE_ORDER_URL,
                new TypeToken<HttpModel<TeacherHomeModel.ServiceOrder>>() { }.getType(), params);
    }
}
