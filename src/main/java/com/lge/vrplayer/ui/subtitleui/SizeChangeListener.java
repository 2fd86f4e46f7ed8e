/*
 * SubtitleTextView calls this from onSizeChanged when its height changes.
 */
package com.lge.vrplayer.ui.subtitleui;

interface SizeChangeListener {

    public void onSizeChange();
}
