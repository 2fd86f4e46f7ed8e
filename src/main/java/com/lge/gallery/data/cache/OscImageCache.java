/*
 * Provides the single "oscimgcache" disk cache, limited to 10,000 entries and 419,430,400 bytes
 * (400 MiB), with format code 1. Only the first caller's Context is used.
 */
package com.lge.gallery.data.cache;

import android.content.Context;

import com.lge.gallery.util.GalleryUtils;

public class OscImageCache extends BaseImageCache {
    private static final String CACHE_NAME = "oscimgcache";
    private static final int CACHE_FORMAT = 1;
    private static final int MAX_BYTES = 419430400;
    private static final int MAX_ENTRIES = 10000;
    private static OscImageCache instance;

    private OscImageCache(Context context) {
        super(context, CACHE_NAME, MAX_ENTRIES, MAX_BYTES, CACHE_FORMAT);
    }

    static synchronized OscImageCache getInstance(Context context) {
        OscImageCache oscImageCache;
        synchronized (OscImageCache.class) {
            if (instance == null) {
                instance = new OscImageCache(context);
            }
            oscImageCache = instance;
        }
        return oscImageCache;
    }

    /**
     * Digests path, "+" and key, so "/a/b.jpg" with "v1" becomes "/a/b.jpg+v1"; unlike CacheKeys,
     * neither type nor modification time is part of the key.
     */
    public static byte[] makeKey(String path, String key) {
        StringBuffer buffer = new StringBuffer(path);
        buffer.append("+").append(key);
        return GalleryUtils.computeDigest(buffer.toString());
    }

    @Override
    public String getName() {
        return CACHE_NAME;
    }
}
