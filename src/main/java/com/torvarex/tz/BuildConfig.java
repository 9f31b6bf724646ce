package com.torvarex.tz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvarex.tz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demo_360";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
