/*
 * Holds the system Resources configuration, captured once at class load and shared within the
 * package, as DeviceFeatures uses it.
 */
package com.lge.gallery.display;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DisplayConfig
{

	public static final String TAG = "RcConfig";

	private static final int MIN_TABLET_WIDTH_DP = 600;

	static final Configuration systemConfiguration = Resources.getSystem().getConfiguration();

}
