package com.lanvovo.dashi.service.base;

/**
 * The places an ad or banner is asked for; the code is the backend's "source" value.
 */
public enum AdSourceEnum {
    SPLASH_PAGE("splash_page"),
    FM_BANNER("fm_banner"),
    EMPTY_FOLLOW("empty_follow"),
    HOME_BANNER("home_banner");

    private final String code;

    AdSourceEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
