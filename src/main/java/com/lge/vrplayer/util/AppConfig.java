/*
 * Holds build-wide constants, plus flags read from system properties once when the class loads,
 * and a cached check of whether the running package is the player's own. The operator flags
 * compare ro.build.target_operator case-insensitively. IS_VZW_OR_BRIGHTNESS is also true when
 * ro.brightness_config is "1".
 */
package com.lge.vrplayer.util;

import android.content.Context;
import android.os.SystemProperties;

public class AppConfig {
    public static final String TAG = "VideoPlayer3DSettings";
    public static final boolean DEBUG_FLAG = false;
    public static final String PACKAGE_NAME = "com.lge.vrplayer";
    public static final boolean IS_TEST_BUILD = false;
    public static final String CONFIG_APP_TIER_KEY = "config_app_tier";
    public static final String STRING_RES_TYPE = "string";
    public static final String LGE_PACKAGE_PREFIX = "com.lge";
    public static final boolean IS_VZW = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("VZW");
    public static final boolean IS_VZW_OR_BRIGHTNESS = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("VZW")
            || SystemProperties.get("ro.brightness_config").equalsIgnoreCase("1");
    public static final boolean IS_VZW_ALT = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("VZW");
    public static final boolean IS_ATT = SystemProperties.get("ro.build.target_operator").equalsIgnoreCase("ATT");

    /**
     * The first call decides 1 or -1, and every later call reuses that result without looking at
     * its context.
     */
    private static int appState = 0; // 0:undefined, 1:vrplayer, -1:else

    public static boolean isVrPlayerPackage(Context context) {
        boolean isAvailable = false;

        if (appState == 0) {
            // A null context on the first call stores -1 for good, so later calls with a valid
            // context still return false.
            if (context != null && PACKAGE_NAME.equals(context.getPackageName())) {
                appState = 1;
                isAvailable = true;
            } else {
                appState = -1;
            }
        } else if (appState == 1) {
            isAvailable = true;
        }

        return isAvailable;
    }
}
