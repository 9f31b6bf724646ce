package com.lanvovo.dashi.service.home;

/**
 * The pages the home screen opens on.
 */
public enum HomeTypeEnum {
    RECOMMEND,
    ZIXUN,
    MESSAGE
}
