package com.lanvovo.dashi.association.chat.info.model.bean;

import java.io.Serializable;

/**
 * 课程优惠券（列表的一项；页面只按类型取用）
 */
public class CourseCouponModel implements Serializable {
}
