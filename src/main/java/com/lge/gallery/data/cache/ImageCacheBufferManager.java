/*
 * Owns the two process-wide byte-buffer pools behind cache reads: up to 8 buffers of 100KB for
 * thumbnails and up to 2 buffers of 600KB for screennails. Buffers are created on demand when a
 * pool is empty. recycle sorts returned data into the pool whose buffer size matches exactly, so
 * foreign-sized arrays are dropped.
 */
package com.lge.gallery.data.cache;

/**
 * Manager class for ImageCacheBuffers.
 */
public class ImageCacheBufferManager {
    private static final int SMALL_POOL_SIZE = 8;
    private static final int LARGE_POOL_SIZE = 2;
    private static final int SMALL_DATA_SIZE = 100 * 1024; // 100KB
    private static final int LARGE_DATA_SIZE = 600 * 1024; // 600KB

    /**
     * When false, both getters return null and readers allocate their own arrays instead.
     */
    private static final boolean USE_DATA_POOL = true;

    private static ImageCacheBufferManager sInstance;

    private final ImageDataPool thumbnailImageDataPool;
    private final ImageDataPool screennailImageDataPool;

    private ImageCacheBufferManager() {
        thumbnailImageDataPool = new ImageDataPool(SMALL_POOL_SIZE, SMALL_DATA_SIZE);
        screennailImageDataPool = new ImageDataPool(LARGE_POOL_SIZE, LARGE_DATA_SIZE);
    }

    public static synchronized ImageCacheBufferManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheBufferManager();
        }
        return sInstance;
    }

    /**
     * Routes by array length. For example, a 102400-byte array goes to the thumbnail pool, while a
     * 700000-byte array replaced by the cache is discarded.
     */
    public synchronized void recycle(ImageDataPool.ImageData data) {
        if (data != null && data.mData != null) {
            if (data.mData.length == SMALL_DATA_SIZE) {
                thumbnailImageDataPool.recycle(data);
            } else if (data.mData.length == LARGE_DATA_SIZE) {
                screennailImageDataPool.recycle(data);
            }
        }
    }

    /**
     * Empties both pools; buffers still held by callers can be recycled afterwards.
     */
    public synchronized void clear() {
        if (thumbnailImageDataPool != null) {
            thumbnailImageDataPool.clear();
        }

        if (screennailImageDataPool != null) {
            screennailImageDataPool.clear();
        }
    }

    public ImageDataPool getThumbnailPool() {
        return (USE_DATA_POOL ? thumbnailImageDataPool : null);
    }

    public ImageDataPool getScreennailPool() {
        return (USE_DATA_POOL ? screennailImageDataPool : null);
    }

}
