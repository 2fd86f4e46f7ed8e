/*
 * Static setters that each store one int in the app's SharedPreferences. Each opens its file in
 * private mode (0), puts the value under a fixed key and calls apply(), which updates memory at
 * once and writes to disk in the background. The five main-file setters do nothing for a null
 * context. The two enter-mode setters write "entermode" to the main and the secondary file
 * respectively.
 */
package com.lge.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraPreferences {
    public static final String MAIN_PREFS_NAME = "Main_CameraAppConfig";
    public static final String SECONDARY_PREFS_NAME = "Secondary_CameraAppConfig";

    public static void saveInitialTagLocation(Context context, int isInitialTagLocation) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(MAIN_PREFS_NAME, 0).edit();
            editor.putInt("initial_tag_location", isInitialTagLocation);
            editor.apply();
        }
    }

    public static void saveBrandLogo(Context context, int isBrandLogo) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(MAIN_PREFS_NAME, 0).edit();
            editor.putInt("lg_logo", isBrandLogo);
            editor.apply();
        }
    }

    public static void saveShownTagLocation(Context context, int isShownTagLocation) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(MAIN_PREFS_NAME, 0).edit();
            editor.putInt("shown_tag_location", isShownTagLocation);
            editor.apply();
        }
    }

    public static void saveInitialLocationService(Context context, int isInitialLocationService) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(MAIN_PREFS_NAME, 0).edit();
            editor.putInt("initial_location_service", isInitialLocationService);
            editor.apply();
        }
    }

    public static void saveNeedToSetLocationSetting(Context context, int need_to_set) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(MAIN_PREFS_NAME, 0).edit();
            editor.putInt("need_to_set_loacation_setting", need_to_set);
            editor.apply();
        }
    }

    /**
     * There is no null check here, so a null context throws NullPointerException, unlike the
     * setters above.
     */
    public static void saveEnterMode(Context context, int mode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MAIN_PREFS_NAME, 0).edit();
        editor.putInt("entermode", mode);
        editor.apply();
    }

    /**
     * This uses the same key as saveEnterMode but a separate file, so the two values never
     * overwrite each other.
     */
    public static void saveSecondaryEnterMode(Context context, int mode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SECONDARY_PREFS_NAME, 0).edit();
        editor.putInt("entermode", mode);
        editor.apply();
    }
}
