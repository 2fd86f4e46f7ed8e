/*
 * Holds build settings as compile-time constants that are copied into callers. Since DEBUG is
 * false, the compiler may leave out code guarded by it.
 */
package com.lge.gallery.resources;

/**
 * Build configuration values.
 */
public final class BuildInfo {
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0.38";
    public static final int VERSION_CODE = 10000380;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.lge.gallery.rc";
    public static final boolean DEBUG = false;
}
