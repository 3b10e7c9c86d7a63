/**
 * Build constants of the merchant module, in the form the Android build writes them for a library.
 */
package com.cyvilor.cmlive;

public final class BuildConfig {
  public static final boolean DEBUG = com.cyvilor.lexiang.BuildConfig.DEBUG;
  public static final String LIBRARY_PACKAGE_NAME = "com.cyvilor.cmlive";
  public static final String BUILD_TYPE = com.cyvilor.lexiang.BuildConfig.BUILD_TYPE;
}
