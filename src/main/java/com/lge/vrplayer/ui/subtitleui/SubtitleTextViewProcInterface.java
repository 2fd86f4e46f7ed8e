/*
 * Declares what a subtitle display must support: TextView-like setters for text, visibility,
 * typeface, gravity and line counts, plus scrolling. It also declares init methods for the window,
 * font edge, font size and background color.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.graphics.Typeface;

public interface SubtitleTextViewProcInterface {
    public void setVisibility(int visibility);
    public void setText(String subtitle);
    public void setTypeface(Typeface tf);
    public void setGravity(int gravity);
    public void setLines(int lines);
    public void setMinLines(int minlines);
    public void setMaxLines(int maxlines);
    public void scrollTo(int x, int y);
    public void init();
    public void initWindow();
    public void initFontEdge();
    public void initFontSize();
    public void initBgColor();
}
