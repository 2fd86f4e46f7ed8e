/*
 * Chooses a bitmap pool by target size or allocation byte count. Every lookup currently returns a
 * stub pool whose limit is 0, so recycled bitmaps are not kept. The thumbnail pool (200x200, up to
 * 64) and the screennail pool (640x640, up to 3) are used only by clear and printStatus.
 */
package com.lge.gallery.data.util;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapPoolSelector {
    private static final String TAG = "BitmapPoolSelector";
    private static final boolean USE_BITMAP_POOL = false;
    /**
     * A limit of 0 makes get return null and put store nothing.
     */
    private static final ByteCountBitmapPool POOL_STUB =
            new ByteCountBitmapPool(0, 0, Bitmap.Config.ARGB_8888, 0);
    private static final ByteCountBitmapPool sThumbnailBitmapPool =
            new ByteCountBitmapPool(200, 200, Bitmap.Config.ARGB_8888, 64);
    private static final ByteCountBitmapPool sScreennailBitmapPool =
            new ByteCountBitmapPool(640, 640, Bitmap.Config.ARGB_8888, 3);
    /**
     * With 4 bytes per ARGB_8888 pixel, 200*200*4 = 160000 and 640*640*4 = 1638400.
     */
    private static final int THUMB_BYTE_COUNT = sThumbnailBitmapPool.getAllocatedByteCount();
    private static final int SCREENNAIL_BYTE_COUNT = sScreennailBitmapPool.getAllocatedByteCount();

    // Pooling is disabled; every size gets the stub pool, which keeps nothing.
    public static ByteCountBitmapPool getBitmapPool(int targetSize) {
        return POOL_STUB;
    }

    /**
     * Only exact byte-count matches map to a size, so 160000 gives 200, 1638400 gives 640, and any
     * other count gives 0.
     */
    public static ByteCountBitmapPool getBitmapPoolByByteCount(int byteCount) {
        int targetSize = 0;
        if (THUMB_BYTE_COUNT == byteCount) {
            targetSize = 200;
        } else if (SCREENNAIL_BYTE_COUNT == byteCount) {
            targetSize = 640;
        }
        return getBitmapPool(targetSize);
    }

    /**
     * Null or already recycled bitmaps are ignored; others go to the pool picked by their
     * allocation size.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int allocatedByteCount = bitmap.getAllocationByteCount();
        getBitmapPoolByByteCount(allocatedByteCount).put(bitmap);
    }

    public static void clear() {
        sThumbnailBitmapPool.clear();
        sScreennailBitmapPool.clear();
    }

    public static void printStatus() {
        Log.d(TAG, sThumbnailBitmapPool.toString());
        Log.d(TAG, sScreennailBitmapPool.toString());
    }
}
