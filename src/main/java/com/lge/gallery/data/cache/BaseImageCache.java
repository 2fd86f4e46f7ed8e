/*
 * Stores and fetches byte records in a disk cache that is opened on first use, one per subclass
 * name and size limits. Each record is the lookup key followed by the payload, filed under a long
 * hash of the key, and a read is accepted only when the stored bytes begin with that same key.
 * Reads borrow a reusable buffer from the shared BufferPool, so callers hand each returned entry
 * back through releaseBuffer. Every DiskCache call runs while holding the cache object's monitor.
 */
package com.lge.gallery.data.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.loader.CacheRecord;
import com.lge.gallery.loader.DiskCache;
import com.lge.gallery.loader.DiskCacheEntry;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.util.CacheFactory;
import com.lge.gallery.util.JobContext;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class BaseImageCache implements ImageCacheService {
    public static final String KEY_PREFIX = "kar";
    private static final String TAG = "AbstractImageCacheService";
    private Context appContext;
    /**
     * Process-wide singleton shared by every subclass, so a buffer released through one cache may
     * be handed out again by another.
     */
    private BufferPool bufferPool = BufferPool.getInstance();
    private DiskCache cache;
    private int cacheFormat;
    private String cacheName;
    private int maxBytes;
    private int maxEntries;

    public abstract String getName();

    public BaseImageCache(Context context, String name, int maxEntries, int maxBytes, int cacheFormat) {
        // Keeping the application context rather than the caller's keeps this long-lived cache
        // from holding on to a short-lived Activity.
        this.appContext = context.getApplicationContext();
        this.cacheName = name;
        this.maxEntries = maxEntries;
        this.maxBytes = maxBytes;
        this.cacheFormat = cacheFormat;
    }

    /**
     * Reads into a 102,400-byte buffer from the small pool; getDiskImageData below does the same
     * with a 614,400-byte buffer from the large pool.
     */
    public CacheEntry getMemoryImageData(byte[] key) {
        return lookupImageData(key, true);
    }

    @Override
    public CacheEntry getImageData2(byte[] key) {
        return getMemoryImageData(key);
    }

    public CacheEntry getDiskImageData(byte[] key) {
        return lookupImageData(key, false);
    }

    /**
     * Returns null when the cache cannot open, the key is null, the record is absent or does not
     * start with the key, or the read fails. On a hit, dataLength holds the key length, which is
     * the offset where the payload starts, and spareLength the payload length: a 1,040-byte record
     * under a 40-byte key gives 40 and 1,000.
     */
    private CacheEntry lookupImageData(byte[] key, boolean useMemory) {
        CacheEntry cachedEntry = null;
        DiskCache cache = openCache();
        if (cache == null || key == null) {
            Log.i(TAG, "Don't use cache data in getImageData().");
        } else {
            SizedBufferPool pool;
            if (useMemory) {
                pool = this.bufferPool.getSmallPool();
            } else {
                pool = this.bufferPool.getLargePool();
            }
            if (pool == null) {
                cachedEntry = lookupDiskCache(key);
            } else {
                cachedEntry = pool.obtain();
                long hashKey = GalleryUtils.computeHash(key);
                DiskCacheEntry lookup = new DiskCacheEntry();
                lookup.key = hashKey;
                // The lookup reads into the pooled array; when the record does not fit,
                // lookup.data comes back as a larger array.
                lookup.data = cachedEntry.data;
                boolean exist = false;
                try {
                    synchronized (cache) {
                        exist = cache.lookup(lookup);
                    }
                    if (exist) {
                        if (isPrefixOf(key, lookup.data)) {
                            cachedEntry.dataLength = key.length;
                            cachedEntry.spareLength = lookup.length - cachedEntry.dataLength;
                            // The entry adopts the larger array; BufferPool.release later matches
                            // neither pool size and drops it, so the oversized buffer is not kept
                            // around.
                            if (cachedEntry.data.length < lookup.data.length) {
                                cachedEntry.data = lookup.data;
                                Log.d(TAG, "[Buffer exceeded] new buffer is allocated = " + cachedEntry.spareLength);
                            }
                            return cachedEntry;
                        }
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Something's wrong with getting cache.");
                }
                // Miss, key mismatch or I/O failure: the borrowed buffer goes straight back to its
                // pool before returning null.
                pool.recycle(cachedEntry);
                return null;
            }
        }
        return cachedEntry;
    }

    // Entries are stored as the key followed by the data; the key prefix guards against hash collisions.
    private static boolean isPrefixOf(byte[] a, byte[] b) {
        int n = a.length;
        if (b.length < n) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only arrays of exactly 102,400 or 614,400 bytes return to a pool; anything else, including a
     * null entry after a miss, is ignored.
     */
    public void releaseBuffer(CacheEntry entry) {
        this.bufferPool.release(entry);
    }

    /**
     * Synchronized so concurrent first calls create only one DiskCache; if CacheFactory returns
     * null, the next call tries again.
     */
    private synchronized DiskCache openCache() {
        if (this.cache == null) {
            this.cache = CacheFactory.create(this.appContext, this.cacheName, this.maxEntries, this.maxBytes, this.cacheFormat);
        }
        return this.cache;
    }

    private CacheEntry lookupDiskCache(byte[] key) {
        CacheEntry cachedEntry = null;
        DiskCache cache = openCache();
        if (cache == null || key == null) {
            Log.i(TAG, "Don't use cache data in getImageData().");
        } else {
            long hashKey = GalleryUtils.computeHash(key);
            try {
                byte[] data;
                synchronized (cache) {
                    data = cache.get(hashKey);
                }
                if (data != null && isPrefixOf(key, data)) {
                    int dataLength = key.length;
                    cachedEntry = new CacheEntry(data, dataLength, data.length - dataLength);
                }
            } catch (IOException e) {
                Log.w(TAG, "Something's wrong with getting cache.");
            }
        }
        return cachedEntry;
    }

    @Override
    public void deleteCache() {
        CacheFactory.delete(this.appContext, this.cacheName);
    }

    /**
     * Adds a prebuilt CacheRecord under the same lock as reads; does nothing when the cache cannot
     * be opened.
     */
    public void addEntry(CacheRecord record) {
        DiskCache cache = openCache();
        if (cache != null) {
            synchronized (cache) {
                cache.add(record);
            }
        }
    }

    @Override
    public Bitmap decodeImage(JobContext jc, Path id, int type, int requestSize) {
        return null;
    }

    @Override
    public void putImageBitmap(Bitmap bitmap, Path id, int type) {
    }

    @Override
    public void putImageData2(byte[] key, byte[] data) {
        DiskCache cache = openCache();
        if (cache == null || key == null) {
            Log.i(TAG, "Don't use cache data in putImageData().");
            return;
        }
        // Key bytes come first and data after, so a 40-byte key and a 1,000-byte payload store
        // 1,040 bytes under computeHash(key). data must not be null, since its length is read
        // here; an IOException from put is only logged.
        ByteBuffer buffer = ByteBuffer.allocate(key.length + data.length);
        buffer.put(key);
        buffer.put(data);
        long hashKey = GalleryUtils.computeHash(key);
        synchronized (cache) {
            try {
                cache.put(hashKey, buffer.array());
            } catch (IOException e) {
                Log.w(TAG, "Failed to insert cache data.");
            }
        }
    }
}
