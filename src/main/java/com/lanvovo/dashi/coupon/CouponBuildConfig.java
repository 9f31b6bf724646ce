/*
 * Fixed build constants for the coupon library: a release build type, debug off, an empty flavor,
 * version name 1.0.0 and version code 100.
 */
package com.lanvovo.dashi.coupon;

public final class CouponBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.coupon";
  public static final String BUILD_TYPE = "release";
  /**
   * Deprecated, and holds the same value as LIBRARY_PACKAGE_NAME.
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvovo.dashi.coupon";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
