/*
 * An image-cache request for a local file whose decode methods both return null, so running it
 * yields no bitmap; the file path argument is not stored.
 */
package com.lge.gallery.data.local;

import android.graphics.Bitmap;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.cache.ImageCacheRequest;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.JobContext;

public class LocalThumbnailJob extends ImageCacheRequest {

    public LocalThumbnailJob(AppServices app, Path path, int type, String localFilePath) {
        super(app, path, type, MediaItem.getTargetSize(type), 2);
    }

    @Override
    public Bitmap decodeOriginal(JobContext jc, int type) {
        return null;
    }

    @Override
    public Bitmap decodeRequest(JobContext jc) {
        return null;
    }

    @Override
    public Object run(JobContext jc) {
        return decodeRequest(jc);
    }
}
