/*
 * Logs the two FeatureFlags screennail settings at info level.
 */
package com.lge.gallery.util;

import android.util.Log;

public class QualityOptions {
	
	private static final String TAG = "QualityOptions";

	public static void logQualityOptions() {
		Log.i(TAG, "Use LargeScreennail = " + FeatureFlags.USE_LARGE_SCREENNAIL);
		Log.i(TAG, "WeakReference for LargeScreennail = "
				+ FeatureFlags.USE_WEAK_REF);
	}

}
