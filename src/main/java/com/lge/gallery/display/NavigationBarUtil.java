/*
 * Reads navigation bar facts from framework resources: whether the system is configured to show
 * the bar, captured once at class load, and its width and height in pixels, looked up on each call
 * through the caller's Context.
 */
package com.lge.gallery.display;

import android.content.Context;
import android.content.res.Resources;

public class NavigationBarUtil
{
	private static final String WIDTH_RES_NAME = "navigation_bar_width";
	private static final String HEIGHT_RES_NAME = "navigation_bar_height";
	private static final boolean HAS_NAV_BAR_CONFIG = Resources.getSystem().getBoolean(
			Resources.getSystem().getIdentifier("config_showNavigationBar", "bool", ResourceNames.ANDROID_PACKAGE));

	public static int getNavigationBarHeight(Context context)
	{
		return getResourceDimension(context, HEIGHT_RES_NAME);
	}

	public static boolean hasNavigationBar()
	{
		return HAS_NAV_BAR_CONFIG;
	}

	public static int getNavigationBarWidth(Context context)
	{
		return getResourceDimension(context, WIDTH_RES_NAME);
	}

	private static int getResourceDimension(Context context, String resName)
	{
		// A null Context gives 0 instead of a size.
		if(context == null)
		{
			return 0;
		}
		Resources res = context.getResources();
		// Looks the name up in the android package; a name with no match gives id 0, for which
		// getDimensionPixelSize throws Resources.NotFoundException.
		return res.getDimensionPixelSize(res.getIdentifier(resName, ResourceNames.RES_TYPE_DIMEN, ResourceNames.ANDROID_PACKAGE));
	}
}
