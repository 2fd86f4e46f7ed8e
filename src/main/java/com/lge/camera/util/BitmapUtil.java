package com.lge.camera.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps of the review thumbnail and the preview cover.
 */
public class BitmapUtil {
    /** Drops the bitmap a view shows, as image or as background. */
    public static void clearViewBitmap(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        Drawable background = view.getBackground();
        if (background instanceof BitmapDrawable) {
            view.setBackground(null);
        }
    }

    /**
     * Decodes the picture behind uri, reduced by sampleSize (1 = full size); null when it cannot be read.
     */
    public static Bitmap getThumbnail(Activity activity, Uri uri, int sampleSize) {
        if (activity == null || uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            CameraLog.w("OscCameraApp", "getThumbnail failed: " + e.getMessage());
            return null;
        }
    }

    /** The bitmap turned by degree; mirror flips it horizontally too. */
    public static Bitmap rotate(Bitmap bitmap, int degree, boolean mirror) {
        if (bitmap == null || (degree % 360 == 0 && !mirror)) {
            return bitmap;
        }
        Matrix m = new Matrix();
        if (mirror) {
            m.postScale(-1, 1);
        }
        m.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
