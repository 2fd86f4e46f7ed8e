/*
 * Fixed build constants: application id, build type, an empty flavor, version code and name, and a
 * false debug flag.
 */
package com.lge.vrplayer;

public final class AppBuildInfo {
    public static final String APPLICATION_ID = "com.lge.vrplayer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 50100019;
    public static final String VERSION_NAME = "5.1.19";
    public static final boolean DEBUG = false;
}
