package com.lge.gallery.dimen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lge.gallery.sc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10000380;
  public static final String VERSION_NAME = "1.0.38";
}
