/*
 * Holds up to maxCount interchangeable bitmaps of one width, height and config, recognized by
 * their allocation byte count. acquire hands out a pooled bitmap or creates a new one, counting
 * hits and misses. release takes a bitmap back only if it matches that byte count and the pool has
 * room. toString reports the reuse ratio computed from those counters.
 */
package com.lge.gallery.data.bitmap;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapSizePool {
    private static final boolean ENABLED = true;
    private final Set<Bitmap> bitmaps;
    private final int maxCount;
    private final int width;
    private final int height;
    private final Bitmap.Config config;
    private final int byteSize;
    private int reuseHits = 0;
    private int allocMisses = 0;

    public BitmapSizePool(final int width,
                          final int height,
                          final Bitmap.Config config,
                          final int maxCount) {
        super();
        this.bitmaps = Collections.synchronizedSet(new HashSet<Bitmap>(maxCount));
        this.maxCount = maxCount;
        this.width = width;
        this.height = height;
        this.config = config;
        // Expected allocation size, which release compares against. For example, 200 x 200 x 4
        // bytes for ARGB_8888 gives 160000.
        this.byteSize = this.width * this.height * bytesPerPixel(this.config);
    }

    private static int bytesPerPixel(final Bitmap.Config config) {
        // A null config is treated as ARGB_8888 at 4 bytes per pixel; any config not listed falls
        // back to 1 byte.
        int bytesPerPixel = 1;

        if ((config == null) || (config == Bitmap.Config.ARGB_8888)) {
            bytesPerPixel = 4;
        } else if (config == Bitmap.Config.RGB_565) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        }

        return bytesPerPixel;
    }

    public Bitmap acquire() {
        // A zero-capacity pool hands out nothing and counts neither a hit nor a miss.
        if (maxCount == 0) {
            return null;
        }

        Bitmap bitmap = null;

        // The emptiness check is unlocked, so the iterator is re-checked under the set's own lock,
        // which iterating a synchronizedSet requires. If another thread drains the set in between,
        // the result is just a miss.
        if (!bitmaps.isEmpty()) {
            synchronized (bitmaps) {
                final Iterator<Bitmap> iterator = bitmaps.iterator();
                if (iterator.hasNext()) {
                    // Takes an arbitrary element, since HashSet order is unspecified.
                    bitmap = iterator.next();
                    iterator.remove();
                }
            }
        }

        if (bitmap == null) {
            ++allocMisses;
        } else {
            ++reuseHits;
        }

        if (bitmap == null) {
            // On a miss, a fresh bitmap of the pool's own size and config is created, so acquire
            // returns null only when maxCount is 0.
            bitmap = Bitmap.createBitmap(width, height, config);
        }

        return bitmap;
    }

    public void release(final Bitmap bitmap) {
        // Null, recycled or wrongly sized bitmaps are ignored, as are any beyond capacity. Adding
        // a bitmap that is already pooled leaves the set unchanged.
        if ((bitmap == null) ||
            bitmap.isRecycled() ||
            (bitmap.getAllocationByteCount() != byteSize) ||
            (bitmaps.size() >= maxCount)) {
            return;
        }

        bitmaps.add(bitmap);
    }

    public void clear() {
        bitmaps.clear();
    }

    public int getByteSize() {
        return byteSize;
    }

    @Override
    public String toString() {
        final int totalReqs = (reuseHits + allocMisses);
        // Hits divided by all counted requests; for example, 3 hits and 1 miss give 0.75. The
        // ratio is 0 when nothing has been requested.
        final float reusableRatio = (totalReqs == 0)
                                    ? 0.0f
                                    : ((float) reuseHits) /
                                      ((float) totalReqs);
        final StringBuilder builder = new StringBuilder();
        builder.append("Width = ").append(width).append(", ")
               .append("Height = ").append(height).append(", ")
               .append("Config = ").append(config).append(", ")
               .append("Reusable rate = ").append(reusableRatio);
        return builder.toString();
    }
}
