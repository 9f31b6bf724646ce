package com.lanvovo.dashi.service.base;

import android.content.Context;

/**
 * The user's relationship status, by the id the backend stores.
 */
public enum MaritalStatusEnum {
    SINGLE(1, "单身"),
    IN_LOVE(2, "恋爱中"),
    MARRIED(3, "已婚"),
    DIVORCED(4, "离异");

    private final int id;
    private final String desc;

    MaritalStatusEnum(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    /**
     * The text of the status with this id; an unknown or missing id gives the "not set" text.
     */
    public static String getTargetDesc(Context context, Integer id) {
        for (MaritalStatusEnum status : values()) {
            if (id != null && status.id == id) {
                return status.desc;
            }
        }
        return context.getString(com.talvavan.lingjidashi.base.R.string.base_user_not_set);
    }
}
