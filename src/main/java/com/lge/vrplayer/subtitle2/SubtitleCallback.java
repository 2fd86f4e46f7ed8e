package com.lge.vrplayer.subtitle2;

/**
 * Callback interface for users of the subtitle module.
 */
public interface SubtitleCallback {
    void onSubtitleChanged(String lang, int resid);
    
    void onPositionChanged(int pos);
    
    /**
     * SubtitleParseTask always passes show as true.
     */
    void onLoaded(boolean show, boolean hasLang);
    
    void onLanguageChanged(String lang);
}
