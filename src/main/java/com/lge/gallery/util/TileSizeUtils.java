package com.lge.gallery.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Tile sizes of the photo view's region decoding: larger tiles on high-resolution displays, and
 * a one-pixel border on each side of a tile.
 */
public final class TileSizeUtils {
    private static final int BORDER_SIZE = 1;

    private TileSizeUtils() {
    }

    public static int getTileSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) >= 1920 ? 254 : 126;
    }

    public static int getBorderSize() {
        return BORDER_SIZE;
    }
}
