package com.lge.gallery.ui;

/** Told when the details dialog closes, so that the screen under it refreshes. */
public interface RefreshListener {
    void refresh();
}
