/*
 * Keeps a bounded list of decoded bitmaps for reuse as the BitmapFactory inBitmap target. The pool
 * is in one of two modes: all bitmaps share one fixed width and height, or bitmaps of any size are
 * matched to each decode. The decode methods offer a pooled candidate only at sample size 1 and
 * decode through BitmapDecoder. If the decoder returns a different bitmap, they give the candidate
 * back to the pool. If the decoder throws IllegalArgumentException, they retry without the
 * candidate. Callers give bitmaps back through returnBitmap, and takes and stores synchronize on
 * the pool instance.
 */
package com.lge.gallery.data.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.util.JobContext;

import java.io.FileDescriptor;
import java.util.ArrayList;

public class BitmapPool {
    private static final String TAG = "BitmapPool";

    private final ArrayList<Bitmap> bitmaps;
    private final int maxSize;
    private final int width;
    private final int height;
    private final boolean fixedSize;

    public BitmapPool(int maxSize) {
        // In variable-size mode, -1 marks width and height as unused, and buffers are matched per
        // decode by takeBitmapOfSize.
        height = width = -1;
        this.maxSize = maxSize;
        bitmaps = new ArrayList<Bitmap>(maxSize);
        fixedSize = false;
    }

    public BitmapPool(int width, int height, int maxSize) {
        this.width = width;
        this.height = height;
        this.maxSize = maxSize;
        bitmaps = new ArrayList<Bitmap>(maxSize);
        fixedSize = true;
    }

    /**
     * In variable-size mode, this reads options.outWidth and outHeight after
     * BitmapDecoder.decodeBounds and looks for a pooled bitmap of exactly that size. Fixed-size
     * mode takes the most recently stored bitmap. Null means nothing fits.
     */
    private Bitmap obtainBitmap(JobContext jobContext,
            FileDescriptor fileDescriptor, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (fixedSize) {
            bitmap = takeBitmap();
        }
        else {
            BitmapDecoder.decodeBounds(jobContext, fileDescriptor, options);
            bitmap = takeBitmapOfSize(options.outWidth, options.outHeight);
        }
        return bitmap;
    }

    private Bitmap obtainBitmap(JobContext jobContext, byte[] bytes, int offset,
            int length, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (fixedSize) {
            bitmap = takeBitmap();
        }
        else {
            BitmapDecoder.decodeBounds(jobContext, bytes, offset, length, options);
            bitmap = takeBitmapOfSize(options.outWidth, options.outHeight);
        }
        return bitmap;
    }

    /**
     * Only valid on a fixed-size pool, which is asserted. Pops the most recently returned bitmap,
     * or returns null when the pool is empty.
     */
    public synchronized Bitmap takeBitmap() {
        GalleryUtils.assertTrue(fixedSize);
        int size = bitmaps.size();
        return (size > 0) ? bitmaps.remove(size - 1) : null;
    }

    public synchronized Bitmap takeBitmapOfSize(int width, int height) {
        GalleryUtils.assertTrue(!fixedSize);
        // Scans from the end, so the most recently returned exact match is reused first. For
        // example, a 100x80 request on [100x80 a, 50x50 b, 100x80 c] removes c.
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return bitmaps.remove(i);
            }
        }
        return null;
    }

    public Bitmap decodeFileDescriptor(JobContext jobContext,
            FileDescriptor fileDescriptor, BitmapFactory.Options options) {

        if (options == null) {
            options = new BitmapFactory.Options();
        }

        // Sample sizes below 1 are normalized to 1, which also makes the pooled reuse below
        // possible.
        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A pooled bitmap is offered only at sample size 1, where the decoded dimensions equal the
        // source bounds used for matching. The caller's options object is changed in place.
        options.inBitmap = (options.inSampleSize == 1)
                ? obtainBitmap(jobContext, fileDescriptor, options)
                : null;

        Bitmap bitmapResult = null;
        try {
            bitmapResult = BitmapDecoder.decode(
                    jobContext, fileDescriptor, options);
            // If the decoder produced a different bitmap, the unused candidate goes back to the
            // pool rather than being dropped. If the candidate is the result, it now belongs to
            // the caller.
            if (options.inBitmap != null && options.inBitmap != bitmapResult) {
                returnBitmap(options.inBitmap);
                options.inBitmap = null;
            }
        }
        catch (IllegalArgumentException e) {
            // Without a candidate, the failure cannot come from reuse, so it propagates.
            if (options.inBitmap == null)
                throw e;
            Log.w(TAG, "decode fail with a given bitmap, try decode to a new bitmap");
            // The candidate is returned and cleared before the retry so the second decode
            // allocates a fresh bitmap.
            returnBitmap(options.inBitmap);
            options.inBitmap = null;
            bitmapResult = BitmapDecoder.decode(
                    jobContext, fileDescriptor, options);
        }
        return bitmapResult;
    }

    /**
     * Follows the same flow as decodeFileDescriptor for a byte range. It normalizes the sample
     * size, offers a pooled bitmap, decodes, gives back an unused candidate, and retries without
     * reuse on IllegalArgumentException.
     */
    public Bitmap decodeByteArray(JobContext jobContext, byte[] bytes,
            int offset, int length, BitmapFactory.Options options) {

        if (options == null) {
            options = new BitmapFactory.Options();
        }

        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inBitmap = (options.inSampleSize == 1)
                ? obtainBitmap(jobContext, bytes, offset, length, options)
                : null;

        Bitmap bitmapResult = null;
        try {
            bitmapResult = BitmapDecoder.decode(
                    jobContext, bytes, offset, length, options);
            if (options.inBitmap != null && options.inBitmap != bitmapResult) {
                returnBitmap(options.inBitmap);
                options.inBitmap = null;
            }
        }
        catch (IllegalArgumentException e) {
            if (options.inBitmap == null)
                throw e;
            Log.w(TAG, "decode fail with a given bitmap, try decode to a new bitmap");
            returnBitmap(options.inBitmap);
            options.inBitmap = null;
            bitmapResult = BitmapDecoder.decode(
                    jobContext, bytes, offset, length, options);
        }
        return bitmapResult;
    }

    public void returnBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A fixed-size pool recycles any bitmap with other dimensions instead of keeping it.
        if (fixedSize &&
                ((bitmap.getWidth() != width) || (bitmap.getHeight() != height))) {
            bitmap.recycle();
            return;
        }
        synchronized (this) {
            // When full, the oldest entry at index 0 is dropped, not recycled, to make room. For
            // example, with maxSize 3, [a, b, c] becomes [b, c, d] after d is returned.
            if (bitmaps.size() >= maxSize) {
                bitmaps.remove(0);
            }
            bitmaps.add(bitmap);
        }
    }

    /**
     * Drops references only; pooled bitmaps are not recycled here.
     */
    public synchronized void clear() {
        bitmaps.clear();
    }
}
