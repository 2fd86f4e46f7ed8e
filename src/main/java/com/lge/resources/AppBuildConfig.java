/*
 * Holds fixed build values as compile-time constants, which javac copies into callers, so edits
 * need those callers recompiled.
 */
package com.lge.resources;

public final class AppBuildConfig {
  public static final String libraryPackageName = "com.lge.resource";
  public static final boolean debug = false;
  public static final int versionCode = 20300200;
  public static final String versionName = "2.3.2";
  public static final String buildType = "release";
  public static final String flavor = "";
}
