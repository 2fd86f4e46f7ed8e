/*
 * Compile-time switches and constants; static final primitives are inlined into the classes that
 * read them, so changing one needs those classes recompiled.
 */
package com.lge.gallery.util;

public class FeatureFlags {
	
	public static final boolean USE_LARGE_SCREENNAIL = true;
	public static final boolean USE_WEAK_REF = false;
	public static final boolean USE_SMALL_CACHE = false;
	public static final int DEFAULT_MODE = 0;
	public static final int SAMPLE_COUNT = 3;
	public static final boolean ENABLE_HARDWARE = true;

}
