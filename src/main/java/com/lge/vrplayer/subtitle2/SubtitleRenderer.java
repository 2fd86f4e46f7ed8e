package com.lge.vrplayer.subtitle2;

import android.graphics.Typeface;

/**
 * The interface for subtitle rendering
 */
public interface SubtitleRenderer {
    /**
     * Renders the given text
     * @param text caption text
     */
    void setText(String text);
    
    /**
     * Sets the text color
     * @param color color in Android graphics
     */
    void setTextColor(int color);
    
    /**
     * Sets the background color
     * @param color color in Android graphics
     */
    void setBackgroundColor(int color);
    
    /**
     * Sets the text and background alpha
     * @param alpha alpha of text and background
     */
    void setTextAlpha(int alpha);
    
    /**
     * Sets the text typeface
     * @param typeface typeface to be set
     */
    void setTypeface(Typeface typeface);
    
    /**
     * Sets the edge size of subtitle
     * @param size size of edge pixels
     */
    void setEdgeSize(int size);

    /**
     * Sets the outline color of subtitle
     * @param color color to be set
     */
    void setOutlineColor(int color);
    
    /**
     * Shows subtitles
     */
    void show();
    
    /**
     * Hides subtitles
     */
    void hide();
    
    /**
     * Stops rendering and releases the renderer
     */
    void release();
    
    /**
     * Pauses rendering
     */
    void pause();
    
    /**
     * Clears the screen
     */
    void clear();
    
    /**
     * Resets the subtitle renderer
     */
    void reset();
    
    /**
     * Sets the display position of subtitles
     * @param x x coordinate
     * @param y y coordinate
     */
    void setPosition(int x, int y);
    
    /**
     * Sets visibility of subtitle.
     * @param toShow true to show subtitle, false to hide subtitle
     */
    void setVisible(boolean toShow);
}
