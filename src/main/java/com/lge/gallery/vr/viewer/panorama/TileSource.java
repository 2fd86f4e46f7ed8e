package com.lge.gallery.vr.viewer.panorama;

import android.graphics.Bitmap;

/**
 * One decoded tile of a panorama: its bitmap, its column and row in the provider's grid, and the
 * sample level it was decoded at. The size is the bitmap's own.
 */
public class TileSource {
    private final Bitmap bitmap;
    private final int column;
    private final int row;
    private final int level;

    public TileSource(Bitmap bitmap, int column, int row, int width, int height, int level) {
        this.bitmap = bitmap;
        this.column = column;
        this.row = row;
        this.level = level;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getLevel() {
        return level;
    }
}
