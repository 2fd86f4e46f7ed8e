package com.lge.gallery.loader;

import android.graphics.Bitmap;

/** A decoded video frame and the frame time it was taken at. */
public class DecodeResult {
    public final Bitmap bitmap;
    public final long frameTime;
    /** Whether the frame is to be scaled to the thumbnail size (any decoded frame is). */
    public final boolean needsScale;

    public DecodeResult(Bitmap bitmap, long frameTime) {
        this.bitmap = bitmap;
        this.frameTime = frameTime;
        this.needsScale = bitmap != null;
    }
}
