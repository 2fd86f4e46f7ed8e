/*
 * Every decode first goes through prepare, which supplies Options when none are given and hooks
 * the job's cancel to requestCancelDecode on those exact Options. Sampled decodes run in two
 * passes: bounds only, a cancel check, then a full decode with inSampleSize taken from
 * computeSampleSize. Each bitmap result passes through ensureGLCompatibleBitmap. Region decoders
 * come from RegionDecoderFactory by mime type.
 */
package com.lge.gallery.data.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.Log;

import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.decode.RegionDecoderFactory;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.util.Gate;
import com.lge.gallery.util.JobContext;

import java.io.FileDescriptor;

/**
 * Decodes bitmaps and region decoders inside a Job: a cancel of the job cancels the running
 * decode (Options.requestCancelDecode).
 */
public class BitmapDecoder {
    private static final String TAG = "BitmapDecoder";

    /**
     * Holds the one Options object that a decode is running with, so a job cancel reaches that
     * decode.
     */
    private static class DecodeCanceller implements Gate {
        private final Options mOptions;

        DecodeCanceller(Options options) {
            mOptions = options;
        }

        @Override
        public void onCancel() {
            mOptions.requestCancelDecode();
        }
    }

    /**
     * The returned Options must be the ones passed on to BitmapFactory; otherwise a cancel would
     * target a different object. With a null jc, no cancel hook is set.
     */
    private static Options prepare(JobContext jc, Options options) {
        if (options == null) {
            options = new Options();
        }
        if (jc != null) {
            jc.setCancelListener(new DecodeCanceller(options));
        }
        return options;
    }

    public static Bitmap decode(JobContext jc, FileDescriptor fd, Options options) {
        options = prepare(jc, options);
        return ensureGLCompatibleBitmap(BitmapFactory.decodeFileDescriptor(fd, null, options));
    }

    public static Bitmap decode(JobContext jc, byte[] bytes, int offset, int length, Options options) {
        // Null bytes give null before any cancel listener is installed.
        if (bytes == null) {
            return null;
        }
        options = prepare(jc, options);
        return ensureGLCompatibleBitmap(BitmapFactory.decodeByteArray(bytes, offset, length, options));
    }

    public static Bitmap decode(JobContext jc, byte[] bytes, Options options) {
        if (bytes == null) {
            return null;
        }
        return decode(jc, bytes, 0, bytes.length, options);
    }

    /** Decodes bytes, sampled down so that the longer side is near targetSize. */
    public static Bitmap decode(JobContext jc, byte[] bytes, Options options, int targetSize) {
        return bytes == null ? null : decode(jc, bytes, 0, bytes.length, options, targetSize);
    }

    public static Bitmap decode(JobContext jc, byte[] bytes, int offset, int length, Options options,
            int targetSize) {
        options = prepare(jc, options);
        // The first pass fills only outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, offset, length, options);
        // A cancel that arrives during the bounds pass skips the full decode entirely.
        if (jc != null && jc.isCancelled()) {
            return null;
        }
        options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, targetSize);
        // This must be reset; otherwise the second call would again decode bounds only and return
        // null.
        options.inJustDecodeBounds = false;
        return ensureGLCompatibleBitmap(BitmapFactory.decodeByteArray(bytes, offset, length, options));
    }

    /**
     * Leaves the size in the caller's Options and clears inJustDecodeBounds, so the same Options
     * can be used for a full decode afterwards.
     */
    public static void decodeBounds(JobContext jc, FileDescriptor fd, Options options) {
        options = prepare(jc, options);
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inJustDecodeBounds = false;
    }

    public static void decodeBounds(JobContext jc, byte[] bytes, int offset, int length, Options options) {
        options = prepare(jc, options);
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, offset, length, options);
        options.inJustDecodeBounds = false;
    }

    /** Decodes the length bytes of data that start at offset. */
    public static Bitmap decodeByteArray(JobContext jc, byte[] data, int offset, int length, Options options) {
        return decode(jc, data, offset, length, options);
    }

    /** Decodes data, sampled down so that the longer side is near targetSize. */
    public static Bitmap decodeBytes(JobContext jc, byte[] data, Options options, int targetSize) {
        // Same two passes as the sampled decode above; data must not be null, because data.length
        // is read directly.
        options = prepare(jc, options);
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (jc != null && jc.isCancelled()) {
            return null;
        }
        options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, targetSize);
        options.inJustDecodeBounds = false;
        return ensureGLCompatibleBitmap(BitmapFactory.decodeByteArray(data, 0, data.length, options));
    }

    /** Decodes the file, sampled down so that the longer side is near targetSize. */
    public static Bitmap decodeFile(JobContext jc, String path, Options options, int targetSize) {
        options = prepare(jc, options);
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (jc != null && jc.isCancelled()) {
            return null;
        }
        options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, targetSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // BitmapFactory returns null when the file cannot be decoded.
        if (bitmap == null) {
            return null;
        }
        // Sampling only reduces the size by whole factors, so a large excess is scaled further.
        // For example, targetSize 512 with a longer side of 2048 gives scale 0.25, and the bitmap
        // is resized to 512. A longer side of 800 gives 0.64, and the bitmap is kept as it is.
        float scale = (float) targetSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 0.5f) {
            bitmap = BitmapUtils.resizeBitmapByScale(bitmap, scale, true);
        }
        return ensureGLCompatibleBitmap(bitmap);
    }

    public static Bitmap decodeWithMimeType(JobContext jc, String path, String mimeType, int sizeMax) {
        Options options = new Options();
        // ARGB_8888 is requested, and sizeMax serves as the target for the longer side.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return decodeFile(jc, path, options, sizeMax);
    }

    public static RegionDecoder createRegionDecoder(JobContext jc, byte[] bytes, int offset,
            int length, boolean shareable, String mimeType) {
        // The range is checked before the factory is called. For example, offset 10 and length 20
        // on 25 bytes gives 30 > 25, which throws.
        if (offset < 0 || length <= 0 || offset + length > bytes.length) {
            throw new IllegalArgumentException(String.format(
                    "offset = %s, length = %s, bytes = %s", offset, length, bytes.length));
        }
        // Any Throwable, including OutOfMemoryError, is logged and becomes null, so callers must
        // handle a null decoder.
        try {
            return RegionDecoderFactory.getInstance(mimeType).createRegionDecoder(bytes, offset,
                    length, shareable);
        } catch (Throwable t) {
            Log.w(TAG, t);
            return null;
        }
    }

    public static RegionDecoder createRegionDecoder(JobContext jc, String filePath,
            boolean shareable, String mimeType) {
        // Failures on this path are handled the same way as the byte-array overload: logged, then
        // null.
        try {
            return RegionDecoderFactory.getInstance(mimeType).createRegionDecoder(filePath,
                    shareable, mimeType);
        } catch (Throwable t) {
            Log.w(TAG, t);
            return null;
        }
    }

    /** A copy in ARGB_8888 when the bitmap has no config that GL can upload. */
    public static Bitmap ensureGLCompatibleBitmap(Bitmap bitmap) {
        // A bitmap with a known config comes back as the same object. One with a null config is
        // copied as immutable ARGB_8888, and the original is recycled, so the caller must use only
        // the returned bitmap.
        if (bitmap == null || bitmap.getConfig() != null) {
            return bitmap;
        }
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        return newBitmap;
    }

    /** The bitmap in a form that can be uploaded as a texture (immutable, GL config). */
    public static Bitmap prepareForUpload(Bitmap bitmap) {
        // Delegates; the input is returned unchanged unless its config is null.
        return ensureGLCompatibleBitmap(bitmap);
    }
}
