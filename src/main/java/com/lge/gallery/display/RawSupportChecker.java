/*
 * Reports whether the system setting for raw camera support equals 1, reading it on the first call
 * and caching it for the process.
 */
package com.lge.gallery.display;

import android.content.Context;
import android.provider.Settings;

public class RawSupportChecker
{
	private static final String RAW_SUPPORT_KEY = "camera_raw_support";
	private static Boolean rawSupportCache = null;

	public static boolean isRawSupported(Context context)
	{
		if(rawSupportCache == null)
		{
			// A missing setting reads as 0 and so gives false; later calls do not use the context.
			rawSupportCache = Settings.System.getInt(context.getContentResolver(), RAW_SUPPORT_KEY, 0) == 1;
		}

		return rawSupportCache;
	}
}
