package com.lanvovo.dashi.service.base;

import android.content.Context;

/**
 * The user's working status, by the id the backend stores.
 */
public enum WorkingStatusEnum {
    STUDENT(1, "学生"),
    EMPLOYED(2, "在职"),
    FREELANCE(3, "自由职业"),
    UNEMPLOYED(4, "待业");

    private final int id;
    private final String desc;

    WorkingStatusEnum(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    /**
     * The text of the status with this id; an unknown or missing id gives the "not set" text.
     */
    public static String getTargetDesc(Context context, Integer id) {
        for (WorkingStatusEnum status : values()) {
            if (id != null && status.id == id) {
                return status.desc;
            }
        }
        return context.getString(com.talvavan.lingjidashi.base.R.string.base_user_not_set);
    }
}
