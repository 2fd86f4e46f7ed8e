package com.lge.gallery.loader;

/** Told by a list loader when a load starts, ends, and when the first load has ended. */
public interface SelectAllListener {
    /** A load started: the progress view may be shown. */
    void onPageRequested();

    /** A load ended: the list is refreshed. */
    void onRefreshRequested();

    /** The first load ended: an empty list now shows its empty text. */
    void onRetryRequested();
}
