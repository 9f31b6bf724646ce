/*
 * Builds the two coupon requests for a teacher, fetching the coupon list with a GET and claiming
 * one coupon with a POST. Each returns an Observable from HttpRequestUtils tagged with rxTag, and
 * that Observable yields the typed HttpModel response.
 */
package com.lanvovo.dashi.coupon;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.coupon.model.ReceiveCouponModel;
import com.lanvovo.dashi.coupon.model.TeacherCouponModels;
import com.talvavan.lingjidashi.base.lib.http.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * @Description 请求数据层
 */
public class CouponApi {

    public static Observable<HttpModel<TeacherCouponModels>> getTeacherCoupons(Context context, String rxTag, String teacherUid){
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpModel<TeacherCouponModels>, which erasure would otherwise drop, so the response can
        // be parsed into the right model.
        Type modelType = new TypeToken<HttpModel<TeacherCouponModels>>() {
        }.getType();

        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, rxTag, HttpMethod.GET, ApiUrls.TEACHER_COUPON_LIST, modelType, params);
    }

    public static Observable<HttpModel<ReceiveCouponModel>> receiveCoupon(Context context, String rxTag, String teacherUid, String couponId){
        Type modelType = new TypeToken<HttpModel<ReceiveCouponModel>>() {
        }.getType();

        HttpParams params = new HttpParams();
        // The claim sends the teacher_uid and coupon_id parameters together.
        params.put("teacher_uid", teacherUid);
        params.put("coupon_id", couponId);
        return HttpRequestUtils.request(context, rxTag, HttpMethod.POST, ApiUrls.RECEIVE_COUPON, modelType, params);
    }
}
