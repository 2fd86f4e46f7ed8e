/*
 * Declares what a subtitle view must offer: setting text and line limits, scrolling, typeface,
 * gravity and visibility, resetting font size, edge, background color and window, and starting a
 * timer.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem;

import android.graphics.Typeface;

public interface SubtitleUpdater {

    void setMaxLines(int lineCnt);

    void setMinLines(int lineCnt);

    void setText(String text);

    void init();

    void scrollTo(int x, int y);

    void checkInternalSubtitle(boolean enabled);

    void initFontSize();

    void initFontEdge();

    void setTypeface(Typeface typeface);

    void setLines(int mLines);

    void setGravity(int gravity);

    void initBgColor();

    void timerStart();

    void setVisibility(int visibility);

    void initWindow();
}
