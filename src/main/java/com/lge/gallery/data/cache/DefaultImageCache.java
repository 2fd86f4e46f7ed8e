/*
 * Provides the single "imgcache" disk cache, limited to 40,000 entries and 209,715,200 bytes (200
 * MiB), with format code 7. The Context from the first call is reduced to its application context;
 * later calls ignore their argument.
 */
package com.lge.gallery.data.cache;

import android.content.Context;

class DefaultImageCache extends BaseImageCache {
    private static final String CACHE_NAME = "imgcache";
    private static final int CACHE_FORMAT = 7;
    private static final int MAX_BYTES = 209715200;
    private static final int MAX_ENTRIES = 40000;
    private static DefaultImageCache instance;

    private DefaultImageCache(Context context) {
        super(context, CACHE_NAME, MAX_ENTRIES, MAX_BYTES, CACHE_FORMAT);
    }

    static synchronized DefaultImageCache getInstance(Context context) {
        DefaultImageCache defaultImageCache;
        synchronized (DefaultImageCache.class) {
            if (instance == null) {
                instance = new DefaultImageCache(context);
            }
            defaultImageCache = instance;
        }
        return defaultImageCache;
    }

    @Override
    public String getName() {
        return CACHE_NAME;
    }
}
