/*
 * Stores and fetches image bytes in a BlobCache that is opened lazily, keyed by the crc64 of a key
 * byte array supplied by the caller. Each stored value is the key bytes followed by the payload,
 * so a read can compare that prefix with the requested key and reject another key that shares the
 * same 64-bit id. Reads normally borrow a byte array from the shared thumbnail or screennail pool
 * of ImageCacheBufferManager, and the caller must return it through recycleImageData. When no pool
 * is given, a freshly allocated array is used instead. Every cache call is serialized by locking
 * the BlobCache object itself.
 */
package com.lge.gallery.data.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lge.gallery.common.BlobCache;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.CacheManager;
import com.lge.gallery.util.ImageLoader;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class AbstractImageCacheService implements ImageCacheCoreService {
    private static final String TAG = "AbstractImageCacheService";
    public static final String EXTRA_KEY_KAR = "kar";

    private Context mContext;
    private BlobCache mCache;
    /**
     * The manager is a process-wide singleton, so every instance of every subclass shares the same
     * two buffer pools.
     */
    private ImageCacheBufferManager mCacheBuffer = ImageCacheBufferManager.getInstance();
    private String mCacheFileName;
    private int mCacheMaxEntries;
    private int mCacheMaxBytes;
    private int mCacheVersion;

    public abstract String getName();

    public AbstractImageCacheService(Context context, String fileName, int maxEntries,
            int maxBytes, int version) {
        // Holding the application context rather than the one passed in keeps this long-lived
        // service from referencing a shorter-lived context.
        mContext = context.getApplicationContext();
        mCacheFileName = fileName;
        mCacheMaxEntries = maxEntries;
        mCacheMaxBytes = maxBytes;
        mCacheVersion = version;
    }

    /**
     * Opens the cache on first use; synchronized so that concurrent first callers create only one
     * instance. If CacheManager returns null, mCache stays null and the next call tries again.
     */
    private synchronized BlobCache getCache() {
        if (mCache == null) {
            mCache = CacheManager.getCache(mContext, mCacheFileName,
                    mCacheMaxEntries, mCacheMaxBytes, mCacheVersion);
        }
        return mCache;
    }

    /**
     * Silently does nothing when the cache cannot be opened.
     */
    public void setCacheStateChangedListener(BlobCache.BlobCacheStateChangedListener listener) {
        BlobCache cache = getCache();
        if (cache != null) {
            cache.setStateChangedListener(listener);
        }
    }

    @Override
    public Bitmap getCachedBitmap(JobContext jc, Path path, int type, int targetSize) {
        return null;
    }

    @Override
    public ImageDataPool.ImageData getImageData(byte[] cachekey) {
        // use Thumbnail ImageDataPool by default.
        return getImageDataUsingThumbnailPool(cachekey);
    }

    /**
     * Borrows from the thumbnail pool, which holds up to 8 buffers of 100KB.
     */
    public ImageDataPool.ImageData getImageDataUsingThumbnailPool(byte[] cachekey) {
        return getImageDataCached(cachekey, true);
    }

    /**
     * Borrows from the screennail pool, which holds up to 2 buffers of 600KB.
     */
    public ImageDataPool.ImageData getImageDataUsingScreennailPool(byte[] cachekey) {
        return getImageDataCached(cachekey, false);
    }

    private ImageDataPool.ImageData getImageDataCached(byte[] cachekey, boolean isUseThumbail) {
        // this method get image data using image data pool.
        // caller must recycle the image data obtained from this method after
        // using it, otherwise, it will degrade performance.
        BlobCache cache = getCache();
        ImageDataPool.ImageData imageData = null;
        // A null key or an unavailable cache yields null without touching any pool.
        if (cache != null && cachekey != null) {

            // choose cache type
            ImageDataPool buffer = null;
            if (isUseThumbail) {
                buffer = mCacheBuffer.getThumbnailPool();
            } else {
                buffer = mCacheBuffer.getScreennailPool();
            }

            // The manager returns a null pool when pooling is turned off; in that case a plain
            // per-call array is used.
            if (buffer == null) {
                // if no buffer pool is available,
                // use "not pooled image cache" method instead.
                imageData = getImageDataNotCached(cachekey);

            } else {
                // get the image data from the pool.
                imageData = buffer.get();

                // get the cached image data.
                long id = GalleryUtils.crc64Long(cachekey);
                BlobCache.LookupRequest lookupReq = new BlobCache.LookupRequest();
                lookupReq.key = id;
                // The pooled array is offered to the cache as the destination; the size check
                // below handles the case where the cache supplies a larger array instead.
                lookupReq.buffer = imageData.mData;
                try {
                    synchronized (cache) {
                        // On a miss the borrowed buffer goes back to its pool before returning
                        // null, so misses do not drain the pool.
                        if (!cache.lookup(lookupReq)) {
                            buffer.recycle(imageData);
                            return null;
                        }
                    }
                    // check whether cached data and target data are the same
                    if (isSameKey(cachekey, lookupReq.buffer)) {
                        // if the cached buffer was not enough, it will be replaced by the cache's buffer.
                        imageData.mOffset = cachekey.length;
                        // The payload starts right after the stored key. For example, a 40-byte
                        // key with a 5040-byte stored value gives mOffset 40 and mLength 5000.
                        imageData.mLength = lookupReq.length - imageData.mOffset;
                        // Adopting the cache's larger array means the result no longer matches any
                        // pool's buffer size, so a later recycle of it is dropped rather than
                        // pooled.
                        if (imageData.mData.length < lookupReq.buffer.length) {
                            imageData.mData = lookupReq.buffer;
                            Log.d(TAG, "[Buffer exceeded] new buffer is allocated = " + imageData.mLength);
                        }
                    } else {
                        // the cached data only shares the crc64 id, so it is not the target data.
                        buffer.recycle(imageData);
                        // Only the crc64 id matched; the stored key prefix differs, so this is a
                        // collision and is reported as a miss.
                        imageData = null;
                    }
                } catch (IOException e) {
                    // On a read failure the borrowed buffer is returned to its pool, and the call
                    // behaves like a miss.
                    Log.w(TAG, "Something's wrong with getting cache.");
                    buffer.recycle(imageData);
                    imageData = null;
                }
            }
        } else {
            Log.i(TAG, "Don't use cache data in getImageData().");
        }
        return imageData;
    }

    /**
     * Allocates a new array on every hit; the returned ImageData wraps the whole stored value with
     * the key prefix skipped.
     */
    private ImageDataPool.ImageData getImageDataNotCached(byte[] cachekey) {
        // this method get image data without the pool.
        BlobCache cache = getCache();
        ImageDataPool.ImageData imageData = null;
        if (cache != null && cachekey != null) {
            // get the cached image data.
            long id = GalleryUtils.crc64Long(cachekey);
            byte[] imgBytes = null;
            try {
                synchronized (cache) {
                    imgBytes = cache.lookup(id);
                }
                if (imgBytes != null) {
                    // different keys may share the same crc64 id.
                    if (isSameKey(cachekey, imgBytes)) {
                        // final check whether cached data and target data are the same
                        imageData = new ImageDataPool.ImageData(imgBytes, cachekey.length, imgBytes.length - cachekey.length);
                    }

                }
            } catch (IOException e) {
                Log.w(TAG, "Something's wrong with getting cache.");
            }
        } else {
            Log.i(TAG, "Don't use cache data in getImageData().");
        }
        return imageData;
    }

    /**
     * A prefix comparison. A buffer shorter than the key is never a match, and an empty key
     * matches any buffer.
     */
    private static boolean isSameKey(byte[] cachekey, byte[] buffer) {
        boolean isSame = true;
        int len = cachekey.length;
        if (buffer.length >= len) {
            for (int i = 0; i < len; i++) {
                if (cachekey[i] != buffer[i]) {
                    isSame = false;
                    break;
                }
            }
        } else {
            isSame = false;
        }

        return isSame;
    }

    /**
     * The manager routes the data by the length of its array, so arrays that are not pool-sized,
     * and null data, are simply discarded.
     */
    public void recycleImageData(ImageDataPool.ImageData data) {
        mCacheBuffer.recycle(data);
    }

    @Override
    public void storeCachedBitmap(Bitmap bmp, Path path, int type) {
    }

    @Override
    public void putImageData(byte[] cachekey, byte[] data) {
        BlobCache cache = getCache();
        if (cache != null && cachekey != null) {
            long id = GalleryUtils.crc64Long(cachekey);

            // Builds the value as key bytes followed by data. Data must be non-null, and the
            // combined length must fit in one array.
            ByteBuffer buf = ByteBuffer.allocate(cachekey.length + data.length);
            buf.put(cachekey);
            buf.put(data);
            byte[] value = buf.array();
            // The insert runs under the same lock as the lookups; a failed insert is only logged
            // and is not reported to the caller.
            synchronized (cache) {
                try {
                    cache.insert(id, value);
                } catch (IOException e) {
                    Log.w(TAG, "Failed to insert cache data.");
                }
            }
        } else {
            Log.i(TAG, "Don't use cache data in putImageData().");
        }
    }

    @Override
    public void clearCache() {
        CacheManager.removeCache(mContext, mCacheFileName);
    }
}
