package com.lge.camera.res;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lge.c1manager.camera";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20000900;
    public static final String VERSION_NAME = "2.0.9";
}
