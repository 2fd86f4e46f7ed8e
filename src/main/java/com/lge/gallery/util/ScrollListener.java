package com.lge.gallery.util;

/**
 * Told by DelayedActionTimer when a delayed restart begins (onStart) and when it is carried out
 * (onEnd).
 */
public interface ScrollListener {
    void onStart();

    void onEnd();
}
