/*
 * Maps the backend's sex code to an enum; any value other than 1 or 0, such as 2, gives UNKNOWN.
 */
package com.lanvovo.dashi.service.base;

/**
 * 性别，接口里 1 为男、0 为女（与 User.isMale 一致）。
 */
public enum SexEnum {
    MALE,
    FEMALE,
    UNKNOWN;

    public static SexEnum mapping(int sex) {
        if (sex == 1) {
            return MALE;
        }
        if (sex == 0) {
            return FEMALE;
        }
        return UNKNOWN;
    }
}
