package com.lge.gallery.vr.viewer.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

public class BitmapUtils {
    public static final boolean DEBUG = false;
    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * compute sample size from image width/height and target area.
     *
     * @param width  image width
     * @param height image height
     * @param target target area
     * @return BitmapFactory.Options.inSampleSize;
     */
    public static int computeSampleSize(int width, int height, int target) {
        // target is an area in pixels. The result is always a power of two. For example, 4000x3000
        // with target 1,000,000 gives sqrt 1000, and doubling to 2000 then 4000 yields 4.
        int sampleSize = 1;
        if (target <= 0) {
            return sampleSize;
        }

        int maxSide = Math.max(width, height);
        int maxSideTarget = (int) Math.sqrt(target);
        while (maxSide > maxSideTarget) {
            sampleSize *= 2;
            maxSideTarget *= 2;
        }
        Log.d(TAG, "Compute sample size : " + sampleSize);

        return sampleSize;
    }

    /**
     * resize bitmap so that its longer side equals the target length.
     *
     * @param src    source bitmap
     * @param target target length of the longer side
     * @return scaled bitmap, or the source bitmap if both sides are smaller than the target
     */
    public static Bitmap scaleBitmap(Bitmap src, int target) {
        Bitmap res = null;
        if (src == null) {
            res = null;
        } else {

            int maxLength = target;
            int width = src.getWidth();
            int height = src.getHeight();

            float newWidth;
            float newHeight;
            // Returned unchanged only when both sides are strictly below target. A side equal to
            // target still goes through scaling.
            if (width < maxLength && height < maxLength) {
                return src;
            }

            if (width > height) {
                newWidth = maxLength;
                newHeight = ((float) height * maxLength / width);
            } else {
                newHeight = maxLength;
                newWidth = ((float) width * maxLength / height);
            }

            // Sizes are truncated. For example, 5000x3000 with target 4096 becomes 4096x2457.
            res = Bitmap.createScaledBitmap(src, (int) newWidth, (int) newHeight, true);
        }

        return res;
    }

    /**
     * compute {@link android.graphics.BitmapFactory.Options} from argument.
     *
     * @param is         target {@link java.io.InputStream}
     * @param targetSize limit size for set {@link android.graphics.BitmapFactory.Options}
     * @return decoding options
     */
    public static BitmapFactory.Options decodeStreamOptions(InputStream is, int targetSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = 1;
        if (targetSize > 0) {
            // The bounds-only pass consumes bytes from is, so the stream must be reset or reopened
            // before decoding with these options.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);

            options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight,
                    targetSize);
        }
        // Cleared so the same options can drive the real decode.
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = true;
        Log.d(TAG, "" + options.outWidth + "x" + options.outHeight + ", " + options.inSampleSize);

        return options;
    }

    /**
     * compute {@link android.graphics.BitmapFactory.Options} from argument.
     *
     * @param path       target file path
     * @param targetSize limit size for set {@link android.graphics.BitmapFactory.Options}
     * @return decoding options
     */
    public static final BitmapFactory.Options decodeFileOptions(String path, int targetSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = 1;
        if (targetSize > 0) {
            // The bounds-only pass decodes no pixels. It only fills outWidth and outHeight for the
            // sample-size calculation.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight,
                    targetSize);
        }
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = true;
        Log.d(TAG, "" + options.outWidth + "x" + options.outHeight + ", " + options.inSampleSize);

        return options;
    }
}
