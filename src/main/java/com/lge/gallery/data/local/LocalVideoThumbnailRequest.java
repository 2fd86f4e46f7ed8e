/*
 * Decodes one frame of a local video file at a set frame time, as a request handled by
 * ImageCacheRequest. For type 1 the target size is raised to 960, and the frame is resized only
 * when the decoder reports that it needs scaling. Every other type keeps the size from
 * MediaItem.getTargetSize. A failed decode or a cancelled job yields null.
 */
package com.lge.gallery.data.local;

import android.graphics.Bitmap;

import com.lge.gallery.util.JobContext;

import java.io.IOException;

public class LocalVideoThumbnailRequest extends com.lge.gallery.data.cache.ImageCacheRequest {
    private String mLocalFilePath;
    /**
     * Stays 0 with the four-argument constructor, so the frame at time 0 is decoded.
     */
    private int frameTime;
    private static final int MAX_THUMBNAIL_SIZE = 960;

    public LocalVideoThumbnailRequest(com.lge.gallery.app.AppServices services, com.lge.gallery.data.core.Path path,
            int type, String localFilePath) {
        super(services, path, type, com.lge.gallery.data.core.MediaItem.getTargetSize(type), 4);
        setSizeForType(type);
        mLocalFilePath = localFilePath;
    }

    public LocalVideoThumbnailRequest(com.lge.gallery.app.AppServices services, com.lge.gallery.data.core.Path path,
            int type, String localFilePath, int frameTime) {
        super(services, path, type, com.lge.gallery.data.core.MediaItem.getTargetSize(type), 4);
        setSizeForType(type);
        mLocalFilePath = localFilePath;
        this.frameTime = frameTime;
    }


    /**
     * Only type 1 overrides size; other types keep the value passed to the superclass.
     */
    private void setSizeForType(int type) {
        if (type == 1) {
            size = MAX_THUMBNAIL_SIZE;
        }
    }

    @Override
    public Bitmap decodeOriginal(JobContext jc, int type) throws IOException {
        com.lge.gallery.loader.DecodeResult result = com.lge.gallery.loader.BitmapUtils.decodeVideoFrame(appServices.getAndroidContext(),
                frameTime, mLocalFilePath);
        Bitmap bitmap = result.bitmap;

        if (bitmap != null) {
            setSizeForType(type);
            if (type == 1) {
                // Resizes so the frame is at most 960 in size, and only when the decoder flagged
                // it.
                if (result.needsScale) {
                    bitmap = com.lge.gallery.loader.BitmapUtils.resizeBitmap(bitmap,
                            MAX_THUMBNAIL_SIZE, true, true);
                }
            }
        }

        // Cancellation is checked only after decoding, so a cancelled job still decodes but
        // returns null.
        if (bitmap == null || jc.isCancelled()) return null;
        return bitmap;
    }
}
