/*
 * Supplies TileImageView with image size, level count, screennails by offset from the current
 * image, and tile bitmaps for a position, level, size and border, optionally from a BitmapPool.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.render.Viewer;

public interface TileSource {
    public Viewer getScreenNail(int offset);

    public Viewer getCurrentScreenNail();

    public Bitmap getTileBitmap(int x, int y, int level, int size, int border,
            BitmapPool pool);

    public boolean isRecycleSource();

    public int getLevelCount();

    public int getImageWidth();

    public int getImageHeight();

    public boolean hasPreview();

    public boolean isLoading();
}
