/*
 * Derives the screennail and tile sizes from the display's longer side when initialize runs. Until
 * then, the getters return the defaults: a tile size of 510 and a screennail size of 0, which
 * means invalid.
 */
package com.lge.gallery.util;

import android.util.DisplayMetrics;

import com.lge.gallery.sys.Config;

public class ThumbnailUtil {
    public static final int TILE_SIZE_LARGE = 510;
    public static final int TILE_SIZE_SMALL = 254;
    public static final int TILE_BORDER = 1;

    private static final int MIN_SCREENNAIL_SIZE = 800;
    private static final int MAX_SCREENNAIL_SIZE = 1280;
    private static final int HD_PIXELS = 1920;
    private static final int HD_SCREENNAIL_SIZE = 1920;
    private static final int INVALID_SIZE = 0;

    private static int sTileSize = TILE_SIZE_LARGE;
    private static int sLargeScreenNailSize = INVALID_SIZE;

    public static void initialize(DisplayMetrics metrics) {
        // Null metrics leave the earlier values unchanged.
        if (metrics == null) {
            return;
        }

        final int maxPixels = Math.max(metrics.widthPixels, metrics.heightPixels);
        final int maxScreenSize = Math.min(MAX_SCREENNAIL_SIZE, maxPixels);

        if (Config.Feature.HD_SCREENNAIL_SIZE) {
            sLargeScreenNailSize = HD_SCREENNAIL_SIZE;
        } else {
            // For example, 1080x1920 is capped at 1280, which is kept. A 480x800 display gives
            // 800, which is not above the minimum, so 0 (invalid) is stored.
            sLargeScreenNailSize = maxScreenSize > MIN_SCREENNAIL_SIZE ? maxScreenSize : INVALID_SIZE;
        }

        // Only displays whose longer side reaches 1920 get the large tile.
        sTileSize = (maxPixels >= HD_PIXELS) ? TILE_SIZE_LARGE : TILE_SIZE_SMALL;
    }

    public static int getLargeScreenNailSize() {
        return sLargeScreenNailSize;
    }

    public final static int getTileSize() {
        return sTileSize;
    }

    public static int getTileBorder() {
        return TILE_BORDER;
    }
}
