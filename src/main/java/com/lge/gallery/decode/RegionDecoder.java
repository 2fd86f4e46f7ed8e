/*
 * A contract for decoders that return rectangular regions of a larger image as bitmaps and report
 * the full image size, with recycle and isRecycled tracking release.
 */
package com.lge.gallery.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public interface RegionDecoder {
    int DEFAULT_FLAGS = 0x0;

    boolean isPartial();
    int getWidth();
    int getHeight();
    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);
    void recycle();
    boolean isRecycled();
}
