package com.talvavan.lingjidashi.base.lib.http;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * Backend addresses of the coupon requests.
 */
public class ApiUrls {
    /** GET, teacher_uid: the coupons a teacher offers, each with whether the user holds it. */
    public static final String TEACHER_COUPON_LIST = HOST + "v1/coupon/teacher/list";
    /** POST, teacher_uid, coupon_id: the user receives a coupon. */
    public static final String RECEIVE_COUPON = HOST + "v1/coupon/receive";
}
