/*
 * Declares what a caption display must offer: showing and dismissing it, styling by colour or by
 * index values such as font size and opacity, and setting, clearing, pausing or resetting the
 * caption text.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.graphics.Typeface;

public interface SubtitleOutput {
    void show();

    void dismiss();

    void setTextColor(int fontColor);

    void setTypeface(Typeface typeface);

    void setFontSize(int fontSizeIndex);

    void setEdgeType(int edgeType);

    void setBackgroundStyle(int edgeColor, int bgColor);

    void setBackgroundColor(int winColor);

    void reset();

    void pause();

    void clearCaption();

    void setCaptionText(String text);

    void setOpacity(int opacityIndex);

}
