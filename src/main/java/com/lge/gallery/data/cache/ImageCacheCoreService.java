/*
 * Declares what one image-cache backend offers: bitmap get and store by path and type, raw bytes
 * get and put by key, and clearing.
 */
package com.lge.gallery.data.cache;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.ImageLoader;

public interface ImageCacheCoreService {
    Bitmap getCachedBitmap(JobContext jc, Path path, int type, int targetSize);

    void storeCachedBitmap(Bitmap bmp, Path path, int type);

    void clearCache();

    ImageDataPool.ImageData getImageData(byte[] cachekey);

    void putImageData(byte[] cachekey, byte[] data);
}
