/*
 * Holds feature flags that are read from system properties once, when the class loads, and a
 * cached check of whether the app runs under its own package name. It also maps a configured tier
 * name to an integer level.
 */
package com.lge.vrplayer.util;

import android.content.Context;
import android.os.SystemProperties;

public class VideoPlayer3DSettings {

    public static final String TAG = "VideoPlayer3DSettings";

    public static final String APK_PACKAGE_NAME = "com.lge.vrplayer";

	public static final String LGE_DEF_PACKAGE_TYPE = "com.lge";

	public static final String STRING_DEF_TYPE = "string";

    /**
     * This field caches a three-way result: 0 means not yet checked, 1 means the package name
     * matches and -1 means it does not.
     */
    private static int s_APK_PACKAGE_NAME_CHECK_RESULT = 0;

    public static boolean isStandAlone(Context ctx) {

        // Only the first call decides the result; a null context on that call caches -1 for the
        // life of the process.
        if (s_APK_PACKAGE_NAME_CHECK_RESULT == 0) {
            if (ctx != null && APK_PACKAGE_NAME.equals(ctx.getPackageName())) {
                s_APK_PACKAGE_NAME_CHECK_RESULT = 1;
            } else {
                s_APK_PACKAGE_NAME_CHECK_RESULT = -1;
            }
        }
        return s_APK_PACKAGE_NAME_CHECK_RESULT == 1 ? true : false;
    }

	public static final boolean IS_OPERATOR_VZW = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("VZW");

	public static final boolean IS_THERMAL_BRIGHTNESS_NO_SUPPORT = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("VZW")
			|| SystemProperties.get("ro.brightness_config").equalsIgnoreCase("1");

	public static final boolean IS_THERMAL_BRIGHTNESS_POPUP_SUPPORT = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("VZW");

	public static final boolean IS_MULTIALC_NOT_SUPPORT = false;

	public static final boolean IS_AUTO_BRT_TOKEN_CHANGED_ATT = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("ATT");

	public static final boolean MEASURE_FPS = false;

	public enum Tier {
		LOW("LOW", 0),
		MID_LOW("MID_LOW", 1),
		MID("MID", 2),
		MID_HIGH("MID_HIGH", 3),
		HIGH("HIGH", 4),
		NOT_DEFINED("NOT_DEF", -1);

		final String mName;
		final int mLevel;

		Tier(String name, int level) {
			mName = name;
			mLevel = level;
		}

		/**
		 * Matches the name against each tier's name, ignoring case, so "mid_high" gives 3; null,
		 * empty or unknown strings give -1, and so does "NOT_DEF".
		 */
		public static int getLevel(String config) {
			VLog.i("UTIL", "App Tier : " + config);
			if (config == null || config.isEmpty()) {
				return NOT_DEFINED.mLevel;
			} else {
				for (Tier t : Tier.values()) {
					if (t.mName.equalsIgnoreCase(config)) {
						return t.mLevel;
					}
				}
			}
			return NOT_DEFINED.mLevel;
		}
	}

	public static final String CONFIG_APP_TIER = "config_app_tier";
	/**
	 * These are plain int copies of the Tier levels, for callers that compare them with getLevel
	 * results.
	 */
	public static class AppTier {
		public static final int LOW = 0;
		public static final int MID_LOW = 1;
		public static final int MID = 2;
		public static final int MID_HIGH = 3;
		public static final int HIGH = 4;
		public static final int NOT_DEFINED = -1;
	}

}
