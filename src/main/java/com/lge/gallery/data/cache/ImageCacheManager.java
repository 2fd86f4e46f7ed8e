/*
 * Routes image cache reads and writes by thumbnail type to one of two shared disk caches, and
 * path-plus-key lookups to a third. Type 2 uses the "imgcache" cache and every other type the
 * "imgcache_screen" cache. Bitmap reads fetch the stored record, decode its payload into a bitmap
 * borrowed from a size-based pool, and hand the record buffer back to the shared BufferPool.
 * Writes compress the bitmap and store it under a digest of the item's path, type, title and
 * modification time.
 */
package com.lge.gallery.data.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.data.bitmap.BitmapPoolSelector;
import com.lge.gallery.data.bitmap.BitmapSizePool;
import com.lge.gallery.data.core.ItemSpec;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.util.JobContext;

public class ImageCacheManager implements ImageCacheSource {
    private BaseImageCache largeThumbCache;
    private BaseImageCache microThumbCache;
    private BaseImageCache oscCache;

    public ImageCacheManager(Context context) {
        // getCache maps 2 to DefaultImageCache and 3, like any value other than 2, to
        // ScreenImageCache.
        this.microThumbCache = CacheKeys.getCache(context, 2);
        this.largeThumbCache = CacheKeys.getCache(context, 3);
        this.oscCache = OscImageCache.getInstance(context);
    }

    /**
     * Must agree with CacheKeys.getCache: an entry written under type 2 is only found again when
     * it is read with type 2.
     */
    private BaseImageCache selectCache(int type) {
        switch (type) {
            case 2:
                return this.microThumbCache;
            default:
                return this.largeThumbCache;
        }
    }

    private Bitmap decodeBitmap(JobContext jc, Path path, int type, int requestSize, byte[] cacheKey) {
        // A null or empty cacheKey falls back to the path-and-type key, which is null when the
        // path has no MediaItem; the lookup then logs and returns null.
        CacheEntry entry = lookupCachedEntry(path, type, (cacheKey == null || cacheKey.length == 0) ? CacheKeys.makeKey(path, type) : cacheKey);
        Bitmap bitmap = null;
        if (entry != null) {
            // ARGB_8888 plus inBitmap lets the decoder reuse a pooled bitmap picked by requestSize
            // instead of allocating a new one.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapSizePool pool = BitmapPoolSelector.getPool(requestSize);
            options.inBitmap = pool.acquire();
            bitmap = BitmapDecoder.decodeByteArray(jc, entry.data, entry.dataLength, entry.spareLength, options);
            // If the decoder produced a different bitmap, the unused pooled one goes back to its
            // pool; when they are the same, the caller now owns it.
            if (!(options.inBitmap == null || options.inBitmap == bitmap)) {
                pool.release(options.inBitmap);
                options.inBitmap = null;
            }
        }
        // Runs on a miss as well, because releasing a null entry does nothing.
        selectCache(type).releaseBuffer(entry);
        return bitmap;
    }

    /**
     * Types 1 and 2 read through the 102,400-byte small buffer pool, all others through the
     * 614,400-byte large pool; a record larger than the buffer still loads, into a freshly grown
     * array.
     */
    private CacheEntry lookupCachedEntry(Path path, int type, byte[] inputData) {
        boolean useMemory;
        switch (type) {
            case 1:
                useMemory = true;
                break;
            case 2:
                useMemory = true;
                break;
            default:
                useMemory = false;
                break;
        }
        if (useMemory) {
            return selectCache(type).getMemoryImageData(inputData);
        }
        return selectCache(type).getDiskImageData(inputData);
    }

    @Override
    public Bitmap getBitmap(JobContext jc, Path path, int type, int requestSize) {
        return decodeBitmap(jc, path, type, requestSize, null);
    }

    @Override
    public Bitmap getBitmapWithData(JobContext jc, Path path, int type, int requestSize, byte[] cacheKey) {
        return decodeBitmap(jc, path, type, requestSize, cacheKey);
    }

    @Override
    public void putBitmap(Bitmap bitmap, Path path, int type) {
        // Uses the same key as getEntry, so putBitmap followed by getBitmap with the same path and
        // type finds the entry.
        putEntry(path, type, BitmapUtils.compressBitmap(bitmap));
    }

    @Override
    public CacheEntry getEntry(Path path, int type) {
        return getEntryWithSuffix(path, type, null);
    }

    @Override
    public CacheEntry getEntryWithSuffix(Path path, int type, String suffix) {
        // A suffix derives a second key from the base one, letting several variants of one item
        // share a cache without overwriting each other.
        byte[] key = CacheKeys.makeKey(path, type);
        if (suffix != null) {
            key = CacheKeys.appendSuffix(key, suffix);
        }
        return selectCache(type).getImageData2(key);
    }

    @Override
    public void putEntry(Path path, int type, byte[] data) {
        selectCache(type).putImageData2(CacheKeys.makeKey(path, type), data);
    }

    @Override
    public void putEntryWithSuffix(Path path, int type, byte[] data, String suffix) {
        byte[] key = CacheKeys.makeKey(path, type);
        if (suffix != null) {
            key = CacheKeys.appendSuffix(key, suffix);
        }
        selectCache(type).putImageData2(key, data);
    }

    @Override
    public CacheEntry getCachedEntry(Path path, int type) {
        return getCachedEntryWithSuffix(path, type, null);
    }

    @Override
    public CacheEntry getCachedEntryWithSuffix(Path path, int type, String suffix) {
        return null;
    }

    @Override
    public void removeEntry(Path path, int type, byte[] cacheKey) {
        removeEntryWithSuffix(path, type, cacheKey, null);
    }

    @Override
    public void removeEntryWithSuffix(Path path, int type, byte[] cacheKey, String suffix) {
    }

    @Override
    public CacheEntry getEntryForItem(Path path, ItemSpec mediaItem, int type) {
        return selectCache(type).getImageData2(CacheKeys.makeKey(path, mediaItem, type));
    }

    @Override
    public void putEntryByKey(Path path, int type, int id, long updateTimestamp, byte[] data) {
    }

    @Override
    public CacheEntry getEntryByKey(Path path, int type, int id, long updateTimestamp) {
        return null;
    }

    @Override
    public void putEntryByPath(String path, long dateModified, byte[] data) {
    }

    @Override
    public void putEntryByPathKey(String path, String key, byte[] value) {
        // Uses the "oscimgcache" cache, keyed by a digest of path, "+" and key, with no thumbnail
        // type involved.
        this.oscCache.putImageData2(OscImageCache.makeKey(path, key), value);
    }

    @Override
    public CacheEntry getEntryByPath(String path, long dateModified) {
        return null;
    }

    @Override
    public CacheEntry getEntryByPathKey(String path, String key) {
        return this.oscCache.getImageData2(OscImageCache.makeKey(path, key));
    }
}
