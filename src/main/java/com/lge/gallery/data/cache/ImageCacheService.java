/*
 * Declares the low-level cache contract implemented by BaseImageCache: raw byte records addressed
 * by a binary key, plus bitmap-level calls and deletion of the whole store.
 */
package com.lge.gallery.data.cache;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.JobContext;

public interface ImageCacheService {
    Bitmap decodeImage(JobContext jc, Path path, int type, int requestSize);

    CacheEntry getImageData2(byte[] key);

    void deleteCache();

    void putImageBitmap(Bitmap bitmap, Path path, int type);

    void putImageData2(byte[] key, byte[] data);
}
