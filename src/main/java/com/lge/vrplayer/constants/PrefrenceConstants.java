/*
 * Name of the shared preferences file, and the key in it that holds the after-play mode.
 */
package com.lge.vrplayer.constants;

public interface PrefrenceConstants {
    public static final String PREFS_NAME = "com.lge.vrplayer_preferences";

    public static final String KEY_AFTERPLAY = "after_play";
}
