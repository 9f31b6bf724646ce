/*
 * Fixed build constants for the media player library: a release, non-debug build with no flavor,
 * version name 1.0.0 and version code 100.
 */
package com.lanvovo.dashi.mediaplayer;

public final class MediaPlayerBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvovo.dashi.mediaplayer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  /**
   * Holds the same value as the deprecated APPLICATION_ID.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.mediaplayer";
}
