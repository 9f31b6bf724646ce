package com.lanvovo.dashi.dailyactivity;

/**
 * app配置信息
 */
public final class DailyActivityConfig {

    /**
     * app version name
     */
    public static final String VERSION_NAME = "1.0.0";

    /**
     * app version code
     */
    public static final int VERSION_CODE = 100;

    /**
     * app flavor
     */
    public static final String FLAVOR = "";

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * library包名
     */
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.dailyactivity";

    /**
     * library包名
     */
    public static final String APPLICATION_ID = "com.lanvovo.dashi.dailyactivity";

    /**
     * 是否是debug模式
     */
    public static final boolean DEBUG = false;
}
