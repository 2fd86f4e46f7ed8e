/*
 * Static holder of shared BitmapSizePool instances, all ARGB_8888: a zero-capacity one, a 200x200
 * one holding up to 64, and a 640x640 one holding up to 3. Bitmaps being recycled are routed by
 * allocation byte count through getPoolForBytes to getPool. The small and large pools are cleared
 * and logged together.
 */
package com.lge.gallery.data.bitmap;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapPoolSelector {
    private static final String TAG = "BitmapPoolSelector";
    private static final boolean DEBUG = false;
    private static final BitmapSizePool emptyPool =
        new BitmapSizePool(0, 0, Bitmap.Config.ARGB_8888, 0);
    private static final BitmapSizePool smallPool =
        new BitmapSizePool(200, 200, Bitmap.Config.ARGB_8888, 64);
    private static final BitmapSizePool largePool =
        new BitmapSizePool(640, 640, Bitmap.Config.ARGB_8888, 3);
    /**
     * Cached byte sizes for matching: 200 x 200 x 4 = 160000 and 640 x 640 x 4 = 1638400.
     */
    private static final int smallPoolBytes = smallPool.getByteSize();
    private static final int largePoolBytes = largePool.getByteSize();
    public static BitmapSizePool getPool(int length) {
        return emptyPool;
    }

    public static void clearPools() {
        smallPool.clear();
        largePool.clear();
    }

    public static void recycleToPool(final Bitmap bitmap) {
        // Null or already recycled bitmaps are skipped.
        if ((bitmap == null) || bitmap.isRecycled()) {
            return;
        }
        getPoolForBytes(bitmap.getAllocationByteCount()).release(bitmap);
    }

    public static BitmapSizePool getPoolForBytes(final int bytes) {
        // Maps a byte count to a key: 160000 gives 200, 1638400 gives 640, and anything else gives
        // 0.
        int solveOnSinglePool = 0;
        if (smallPoolBytes == bytes) {
            solveOnSinglePool = 200;
        } else if (largePoolBytes == bytes) {
            solveOnSinglePool = 640;
        }

        return BitmapPoolSelector.getPool(solveOnSinglePool);
    }

    public static void logStats() {
        Log.d(TAG, smallPool.toString());
        Log.d(TAG, largePool.toString());
    }
}
