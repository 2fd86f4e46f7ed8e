/*
 * Compile-time build constants: package name, version name and code, build type and flavor, with
 * debugging switched off.
 */
package com.lge.gallery.buildinfo;

public final class BuildInfo
{
	public static final boolean DEBUG_ENABLED = false;
	public static final String PACKAGE_NAME = "com.lge.gallery.stitching";
	public static final String VERSION_NAME = "1.0.38";
	public static final int VERSION_CODE = 10000380;
	public static final String BUILD_TYPE = "release";	// release or debug
	public static final String FLAVOR = "";
}
