package com.lanvovo.dashi.service.home;

/**
 * The tabs of the home recommend page; the code is the tab's index.
 */
public enum HomeSubTypeEnum {
    FOLLOW(0), RECOMMEND(1), LIVE(2);

    private final int code;

    HomeSubTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
