/*
 * Names the shared preferences file and the keys that store subtitle settings: enable, search,
 * sync, language, accessibility, language choice, and the last subtitle URI and sync value.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

public interface SubtitlePreferenceKeys {

    public static final String PREFERENCES_NAME = "com.lge.videoplayer_preferences";

    public static final String KEY_SUBTITLE_ENABLE = "subtitle_enable";
    public static final String KEY_SUBTITLE_SEARCH = "subtitle_search";
    public static final String KEY_SUBTITLE_SYNC = "subtitle_sync";
    public static final String KEY_LANG = "Lang";
    public static final String KEY_SUBTITLE_ACCESSIBILITY = "subtitle_accessibility";
    public static final String KEY_LANG_SELECT = "subtitle_langSelect";
    public static final String KEY_LAST_SUBTITLE_URI = "last_subtitle_uri";
    public static final String KEY_LAST_SUBTITLE_SYNC = "last_subtitle_sync";
}
