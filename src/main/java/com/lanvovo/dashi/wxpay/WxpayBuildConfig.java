/*
 * Compile-time constants for a release, non-debug build of the com.lanvovo.dashi.wxpay package,
 * giving its version name, version code, flavor and application id.
 */
package com.lanvovo.dashi.wxpay;

public final class WxpayBuildConfig {
  public static final String VERSION_NAME = "1.0.0";
  public static final int VERSION_CODE = 100;
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.lanvovo.dashi.wxpay";
  public static final String APPLICATION_ID = "com.lanvovo.dashi.wxpay";
  public static final boolean DEBUG = false;
}
