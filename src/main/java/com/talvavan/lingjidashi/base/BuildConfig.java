package com.talvavan.lingjidashi.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.talvavan.lingjidashi.base";
  public static final String LIBRARY_PACKAGE_NAME = "com.talvavan.lingjidashi.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String CHANNEL = "";
}
