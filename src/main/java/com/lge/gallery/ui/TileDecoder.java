package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.ui.sharpen.ImageProcessor;

/**
 * Decodes one tile of a large image: the tile at image position (x, y) of the given level (the
 * image scaled down by 2^level), tileSize pixels wide plus border pixels on each side, into a
 * bitmap taken from the pool when one of that size is free.
 */
final class TileDecoder {
    private TileDecoder() {
    }

    static Bitmap decodeTile(RegionDecoder decoder, int imageWidth, int imageHeight,
            ImageProcessor processor, int level, int x, int y, int tileSize, int border,
            BitmapPool pool) {
        if (decoder == null) return null;
        int size = tileSize + 2 * border;
        int step = 1 << level;
        Rect wanted = new Rect(x - (border << level), y - (border << level),
                x + ((tileSize + border) << level), y + ((tileSize + border) << level));
        Rect region = new Rect(wanted);
        if (!region.intersect(0, 0, imageWidth, imageHeight)) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = step;
        if (region.equals(wanted) && pool != null) {
            options.inBitmap = pool.takeBitmap();
            options.inMutable = true;
        }
        Bitmap bitmap;
        synchronized (decoder) {
            bitmap = decoder.decodeRegion(region, options);
        }
        if (bitmap == null || region.equals(wanted)) return bitmap;
        // A tile at the image's edge is placed at its offset inside a full-size tile.
        Bitmap tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(tile).drawBitmap(bitmap,
                (region.left - wanted.left) / step, (region.top - wanted.top) / step, null);
        bitmap.recycle();
        return tile;
    }
}
