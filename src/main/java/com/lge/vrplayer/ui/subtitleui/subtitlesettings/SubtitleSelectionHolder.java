/*
 * A single shared holder that passes an index from the language picker to whichever listener
 * registered last. It is created lazily on the first getInstance call, and notifications sent
 * while no listener is set are dropped.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

public class SubtitleSelectionHolder {
    private OnIndexSelectedListener listener;

    private static SubtitleSelectionHolder instance = null;

    private SubtitleSelectionHolder() {
    }

    public static SubtitleSelectionHolder getInstance() {
        if (instance == null)
            instance = new SubtitleSelectionHolder();

        return instance;
    }

    public void notifyIndexSelected(int index) {
        if (listener != null)
            listener.onIndexSelected(index);
    }

    public void setListener(OnIndexSelectedListener listener) {
        // Replaces any earlier listener and keeps a reference to it until replaced.
        this.listener = listener;
    }

}
