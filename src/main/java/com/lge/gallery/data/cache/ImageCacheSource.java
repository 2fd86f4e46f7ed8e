/*
 * Declares the high-level image cache used by ImageCacheRequest and implemented by
 * ImageCacheManager: bitmaps and raw entries addressed by Path and thumbnail type, optionally
 * refined by a suffix, or by a file path and caller key.
 */
package com.lge.gallery.data.cache;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.ItemSpec;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.JobContext;

public interface ImageCacheSource {
    Bitmap getBitmap(JobContext jc, Path path, int type, int requestSize);

    /**
     * cacheKey lets a caller supply a precomputed key; ImageCacheManager falls back to the
     * path-and-type key when it is null or empty.
     */
    Bitmap getBitmapWithData(JobContext jc, Path path, int type, int requestSize, byte[] cacheKey);

    CacheEntry getCachedEntry(Path path, int type);

    CacheEntry getCachedEntryWithSuffix(Path path, int type, String suffix);

    CacheEntry getEntry(Path path, int type);

    CacheEntry getEntryByKey(Path path, int type, int id, long updateTimestamp);

    CacheEntry getEntryByPath(String path, long dateModified);

    /**
     * Keyed by a file path string plus a caller key rather than a Path; ImageCacheManager serves
     * these from the "oscimgcache" cache.
     */
    CacheEntry getEntryByPathKey(String path, String key);

    CacheEntry getEntryForItem(Path path, ItemSpec itemSpec, int type);

    CacheEntry getEntryWithSuffix(Path path, int type, String suffix);

    void putBitmap(Bitmap bitmap, Path path, int type);

    void putEntry(Path path, int type, byte[] data);

    void putEntryByKey(Path path, int type, int id, long updateTimestamp, byte[] data);

    void putEntryByPath(String path, long dateModified, byte[] data);

    void putEntryByPathKey(String path, String key, byte[] value);

    void putEntryWithSuffix(Path path, int type, byte[] data, String suffix);

    void removeEntry(Path path, int type, byte[] cacheKey);

    void removeEntryWithSuffix(Path path, int type, byte[] cacheKey, String suffix);
}
