package com.lge.adsuclient;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.lge.adsuclient";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 10000008;
  public static final String versionName = "1.0.8";
}
