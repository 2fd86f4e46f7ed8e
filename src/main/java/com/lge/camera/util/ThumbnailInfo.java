package com.lge.camera.util;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The newest picture or video as the review thumbnail shows it.
 */
public class ThumbnailInfo {
    public Uri uri;
    public Bitmap bitmap;
    public int degree;
    public boolean is360Scene;

    public ThumbnailInfo(Uri uri, Bitmap bitmap, int degree, boolean is360Scene) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.degree = degree;
        this.is360Scene = is360Scene;
    }

    /** Drops the cache; its bitmap may be shown (setReviewThumbBmp recycles it once replaced). */
    public void release() {
        bitmap = null;
        uri = null;
    }
}
