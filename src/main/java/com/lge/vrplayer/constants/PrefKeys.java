/*
 * Preference file name and after-play key that AfterPlayManager reads and writes.
 */
package com.lge.vrplayer.constants;

public interface PrefKeys {
    public static final String PREFS_NAME = "com.lge.vrplayer_preferences";
    public static final String KEY_AFTER_PLAY = "after_play";
}
