package com.lge.gallery.vr.viewer.panorama;

import android.graphics.Bitmap;

/** One decoded tile of a panorama: its bitmap, its column and row, and its sample level. */
public class TileSource {
    private final Bitmap bitmap;
    private final int column;
    private final int row;
    private final int width;
    private final int height;
    private final int level;

    public TileSource(Bitmap bitmap, int column, int row, int width, int height, int level) {
        this.bitmap = bitmap;
        this.column = column;
        this.row = row;
        this.width = width;
        this.height = height;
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

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLevel() {
        return level;
    }
}
