package com.lge.gallery.util;

/** What a running Job sees of its future: whether it is cancelled, and its resource mode. */
public interface JobContext {
    boolean isCancelled();

    void setCancelListener(Gate listener);

    /** Waits for a slot of the mode (MODE_CPU/MODE_NETWORK); false if cancelled meanwhile. */
    boolean setMode(int mode);
}
