/*
 * Fixed device feature switches, plus a tablet flag computed once, when the class loads, from the
 * system configuration held by DisplayConfig.
 */
package com.lge.gallery.display;

public final class DeviceFeatures
{
	/**
	 * A smallest screen width of 600dp or more counts as a tablet; 599dp does not.
	 */
	public static final boolean IS_TABLET
	= DisplayConfig.systemConfiguration.smallestScreenWidthDp >= 600;

	/********** Add device features ***********/
	public static final boolean FEATURE_FLAG_A = true;
	public static final boolean FEATURE_FLAG_B = false;
	public static final boolean FEATURE_FLAG_C = false;
	public static final boolean FEATURE_FLAG_E = true;
	public static final boolean FEATURE_FLAG_F = true;
	public static final boolean FEATURE_FLAG_G = true;
	public static final boolean FEATURE_FLAG_H = false;
	public static final boolean FEATURE_FLAG_I = true;
	public static final boolean FEATURE_FLAG_J = true;
	public static final boolean FEATURE_FLAG_K = true;
	public static final boolean FEATURE_FLAG_L = true;
}
