/*
 * Holds fixed build values as compile-time constants, which Java inlines into any class that reads
 * them. A changed value only reaches callers once they are recompiled.
 */
package com.lanvovo.dashi.shanyan;

public final class ShanyanConfig {
    public static final String CHANNEL = "";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    @Deprecated
    public static final String APPLICATION_ID = "com.lanvovo.dashi.shanyan";
    public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.shanyan";
    public static final boolean DEBUG = false;
}
