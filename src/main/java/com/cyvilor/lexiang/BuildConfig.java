/**
 * Build constants of the app, in the form the Android build writes them.
 */
package com.cyvilor.lexiang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvilor.lexiang";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 302;
  public static final String VERSION_NAME = "3.0.2";
  // Field from build type: release
  // "alpha" builds open WeChat mini programs in their preview version; any other value opens the
  // released version.
  public static final String ENV_VERSION = "release";
  // Field from build type: release
  // Platform flag sent as "vertype" to the version check (a number in text form).
  public static final String OS_FLAG = "2";
}
