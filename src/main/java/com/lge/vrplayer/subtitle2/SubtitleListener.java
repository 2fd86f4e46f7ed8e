/*
 * Notifications for code that follows the subtitle text and style.
 */
package com.lge.vrplayer.subtitle2;

public interface SubtitleListener {
    void onTextChanged();

    void onStyleChanged(int style);
}
