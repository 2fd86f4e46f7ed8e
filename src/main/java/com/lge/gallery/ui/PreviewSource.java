package com.lge.gallery.ui;

import android.graphics.Rect;

/**
 * What TileImageView draws its preview into: the preview's rectangle, while one is available.
 */
public interface PreviewSource {
    boolean isAvailable();

    Rect getRect(int index);
}
