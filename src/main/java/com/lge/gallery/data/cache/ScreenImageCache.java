/*
 * Provides the single "imgcache_screen" disk cache, limited to 20,000 entries and 104,857,600
 * bytes (100 MiB), with format code 2. CacheKeys.getCache returns it for every type other than 2,
 * and only the first caller's Context is used.
 */
package com.lge.gallery.data.cache;

import android.content.Context;

class ScreenImageCache extends BaseImageCache {
    private static final String CACHE_NAME = "imgcache_screen";
    private static final int CACHE_FORMAT = 2;
    private static final int MAX_BYTES = 104857600;
    private static final int MAX_ENTRIES = 20000;
    private static ScreenImageCache instance;

    private ScreenImageCache(Context context) {
        super(context, CACHE_NAME, MAX_ENTRIES, MAX_BYTES, CACHE_FORMAT);
    }

    static synchronized ScreenImageCache getInstance(Context context) {
        ScreenImageCache screenImageCache;
        synchronized (ScreenImageCache.class) {
            if (instance == null) {
                instance = new ScreenImageCache(context);
            }
            screenImageCache = instance;
        }
        return screenImageCache;
    }

    @Override
    public String getName() {
        return CACHE_NAME;
    }
}
