/*
 * Fixed build constants for the message library: a release, non-debug build with no flavor,
 * version name 1.0.0, version code 100.
 */
package com.lanvovo.dashi.message;

public final class MessageBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvovo.dashi.message";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.message";
}
