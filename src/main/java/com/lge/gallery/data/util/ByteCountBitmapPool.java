/*
 * Holds reusable bitmaps of one size and config, up to a fixed limit. put accepts only bitmaps
 * whose allocation equals width*height*bytes-per-pixel while there is room, and get hands back any
 * pooled bitmap or creates a new one. Counters of hits and misses from get feed the reuse rate in
 * toString.
 */
package com.lge.gallery.data.util;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ByteCountBitmapPool {

    private static final boolean DEBUG = true;

    private final Set<Bitmap> mPool;
    private final int mPoolLimit;
    private final int mAllocatedByteCount;
    private final int mWidth;
    private final int mHeight;
    private final Bitmap.Config mConfig;

    private int mReusedCounter = 0;
    private int mNotReusedCounter = 0;

    public ByteCountBitmapPool(int width, int height, Bitmap.Config config,
            int poolLimit) {
        // The synchronized set locks each single call, but iteration needs the set's own lock,
        // which get takes explicitly.
        mPool = Collections.synchronizedSet(new HashSet<Bitmap>(poolLimit));
        mPoolLimit = poolLimit;
        mWidth = width;
        mHeight = height;
        mConfig = config;
        // For example, 640x640 with ARGB_8888 gives 640*640*4 = 1638400 bytes.
        mAllocatedByteCount = width * height * getByteCount(config);
    }

    // Returns null if the pool is disabled; otherwise a pooled or new bitmap.
    public Bitmap get() {
        Bitmap bitmap = null;
        if (mPoolLimit == 0)
            return bitmap;

        // The emptiness check outside the lock is only a shortcut; hasNext is checked again under
        // the lock.
        if (!mPool.isEmpty()) {
            synchronized (mPool) {
                Iterator<Bitmap> iter = mPool.iterator();
                if (iter.hasNext()) {
                    bitmap = iter.next();
                    iter.remove();
                }
            }
        }

        if (bitmap == null) {
            mNotReusedCounter++;
        } else {
            mReusedCounter++;
        }

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(mWidth, mHeight, mConfig);
        }
        return bitmap;
    }

    public void put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled())
            return;
        // Bitmaps are matched by allocation size, not dimensions. Once the pool holds mPoolLimit
        // bitmaps, further ones are dropped.
        if (bitmap.getAllocationByteCount() == mAllocatedByteCount
                && mPool.size() < mPoolLimit) {
            mPool.add(bitmap);
        }
    }

    public void clear() {
        mPool.clear();
    }

    // Byte count of a bitmap this pool holds.
    public int getAllocatedByteCount() {
        return mAllocatedByteCount;
    }

    /**
     * Bytes per pixel for the config. Null is treated as ARGB_8888, and configs not listed count
     * as 1.
     */
    private static int getByteCount(Bitmap.Config config) {
        if (config == null || config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        int allocationCount = mReusedCounter + mNotReusedCounter;
        // For example, 3 reuses out of 4 gets give 0.75; with no gets the rate is 0 instead of
        // dividing by zero.
        float reusableRate = allocationCount == 0 ? 0
                : (float) mReusedCounter / allocationCount;
        StringBuilder sb = new StringBuilder();
        sb.append("Width = ").append(mWidth).append(", ");
        sb.append("Height = ").append(mHeight).append(", ");
        sb.append("Config = ").append(mConfig).append(", ");
        sb.append("Reusable rate = ").append(reusableRate);
        return sb.toString();
    }
}
