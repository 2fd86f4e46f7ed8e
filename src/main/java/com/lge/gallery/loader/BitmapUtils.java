/*
 * Prepares bitmaps for the gallery's loaders and caches. Sample sizes come from computeSampleSize,
 * which decodeFileOptions applies after a bounds-only first pass. Each resize method either scales
 * through resizeBitmapByScale or draws onto a fresh Canvas. Each recycles its source only when it
 * returns a new bitmap and the caller asked for recycling. compressBitmap turns a result into JPEG
 * bytes, and decodeVideoFrame wraps a video frame and the time it came from in a DecodeResult.
 */
package com.lge.gallery.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers of the loaders: sample sizes, thumbnail resizing, rotation, JPEG compression,
 * MIME checks and video frames.
 */
public class BitmapUtils {
    /**
     * Quality passed to every JPEG compression here; higher keeps more detail at a larger byte
     * size.
     */
    private static final int DEFAULT_JPEG_QUALITY = 90;
    public static final int UNCONSTRAINED = -1;

    /** The largest power-of-two sample size that keeps the longer side at least target. */
    public static int computeSampleSize(int width, int height, int target) {
        // Non-positive sizes, such as those left by a failed bounds decode, give 1, meaning no
        // subsampling.
        if (width <= 0 || height <= 0 || target <= 0) {
            return 1;
        }
        // Example: 4000x3000 with target 700 gives 4000 / 700 = 5, rounded down to 4, so the
        // decode is 1000 pixels wide, still at least 700.
        int sample = Math.max(width, height) / target;
        if (sample <= 1) {
            return 1;
        }
        return GalleryUtils.prevPowerOf2(sample);
    }

    /**
     * A bitmap whose config is unknown gets ARGB_8888, so createBitmap always receives a config.
     */
    private static Bitmap.Config getConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return config == null ? Bitmap.Config.ARGB_8888 : config;
    }

    /** Scales the bitmap so that its longer side is maxLength (never up when upscale is false). */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxLength, boolean recycle, boolean upscale) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: 2048x1024 with maxLength 512 gives scale 0.25, so the result is 512x256.
        float scale = (float) maxLength / Math.max(w, h);
        // An image already small enough comes back as it is unless upscale is set, and the source
        // is then not recycled.
        if (scale >= 1f && !upscale) {
            return bitmap;
        }
        return resizeBitmapByScale(bitmap, scale, recycle);
    }

    public static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale, boolean recycle) {
        // Each side is rounded and kept at least 1, since createBitmap rejects a zero size.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // An unchanged size returns the same object even with recycle set, so callers must not
        // recycle a bitmap they get back unchanged.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap target = Bitmap.createBitmap(width, height, getConfig(bitmap));
        Canvas canvas = new Canvas(target);
        // The canvas is scaled so that drawing the source at the origin fills the target; the
        // filter flag smooths the scaling.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        // The source is recycled only after it has been drawn into the target.
        if (recycle) {
            bitmap.recycle();
        }
        return target;
    }

    /** Scales down so that the shorter side is size (a thumbnail). */
    public static Bitmap resizeThumbnail(Bitmap bitmap, int size, boolean recycle) {
        // The scale comes from the shorter side. Example: 800x600 to size 200 gives 1/3, so
        // 267x200; the longer side is not cropped.
        float scale = (float) size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return resizeBitmapByScale(bitmap, scale, recycle);
    }

    /** A size x size center crop, scaled (a micro thumbnail). */
    public static Bitmap resizeMicroThumbnail(Bitmap bitmap, int size, boolean recycle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == size && h == size) {
            return bitmap;
        }
        // Unlike resizeThumbnail, this also scales up: the shorter side becomes size whatever the
        // ratio.
        float scale = (float) size / Math.min(w, h);
        Bitmap target = Bitmap.createBitmap(size, size, getConfig(bitmap));
        int width = Math.round(scale * w);
        int height = Math.round(scale * h);
        Canvas canvas = new Canvas(target);
        // Example: 400x300 to 96 gives scale 0.32 and 128x96; translating by (96 - 128) / 2 = -16
        // centers the image, so 16 pixels fall off each side.
        canvas.translate((size - width) / 2f, (size - height) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        if (recycle) {
            bitmap.recycle();
        }
        return target;
    }

    public static Bitmap rotateBitmap(Bitmap source, int rotation, boolean recycle) {
        // No rotation or no bitmap returns the input unchanged.
        if (rotation == 0 || source == null) {
            return source;
        }
        Matrix m = new Matrix();
        m.postRotate(rotation);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                m, true);
        // createBitmap may hand back the source itself, so the source is recycled only when a
        // distinct bitmap came back.
        if (recycle && bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    public static byte[] compressBitmap(Bitmap bitmap) {
        // 64 KB is only the starting buffer; the stream grows as the JPEG needs.
        ByteArrayOutputStream os = new ByteArrayOutputStream(65536);
        bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_JPEG_QUALITY, os);
        return os.toByteArray();
    }

    /** Decode options whose sample size brings the file's longer side near maxWidth. */
    public static BitmapFactory.Options decodeFileOptions(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, maxWidth);
        // Cleared so that the caller's decode with these options loads pixels at inSampleSize.
        options.inJustDecodeBounds = false;
        return options;
    }

    public static boolean isSupportedByRegionDecoder(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Lowercased so that case does not matter. GIF and any type ending in bmp are refused;
        // other image types pass.
        mimeType = mimeType.toLowerCase();
        return mimeType.startsWith("image/")
                && (!mimeType.equals("image/gif") && !mimeType.endsWith("bmp"));
    }

    public static boolean isRegionDecodable(String mimeType) {
        return isSupportedByRegionDecoder(mimeType);
    }

    public static boolean isSupportedMimeType(String mimeType) {
        // Any image type counts here, GIF and BMP included, unlike isSupportedByRegionDecoder.
        return mimeType != null && mimeType.toLowerCase().startsWith("image/");
    }

    /** A frame of the video near frameTime (us), with the time actually used. */
    public static DecodeResult decodeVideoFrame(Context context, long frameTime, String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            Bitmap bitmap = retriever.getFrameAtTime(frameTime);
            long time = frameTime;
            // A miss at the asked time retries with -1, which lets the retriever pick a
            // representative frame; the result then records -1 as the time used.
            if (bitmap == null && frameTime != -1) {
                bitmap = retriever.getFrameAtTime(-1);
                time = -1;
            }
            return new DecodeResult(bitmap, time);
        } catch (RuntimeException e) {
            return new DecodeResult(null, frameTime);
        } finally {
            // release runs on every path; a failure there is ignored so it cannot replace the
            // result.
            try {
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
