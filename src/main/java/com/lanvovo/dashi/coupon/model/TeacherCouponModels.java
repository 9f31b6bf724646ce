/*
 * Wraps a teacher's coupon list. It has no SerializedName, so Gson matches the JSON key coupons by
 * the field name, and the list is null if that key is absent.
 */
package com.lanvovo.dashi.coupon.model;

import java.io.Serializable;
import java.util.List;

public class TeacherCouponModels implements Serializable {
    private static final long serialVersionUID = -2521794461161950214L;

    private List<TeacherCouponModel> coupons;

    public List<TeacherCouponModel> getCoupons() {
        return coupons;
    }

    /**
     * Returns the instance so setting can be chained.
     */
    public TeacherCouponModels setCoupons(List<TeacherCouponModel> coupons) {
        this.coupons = coupons;
        return this;
    }
}
