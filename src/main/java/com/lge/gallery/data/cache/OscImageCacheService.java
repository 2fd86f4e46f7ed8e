/*
 * A process-wide image cache in file "oscimgcache" with at most 10000 entries, 400 MiB (419430400
 * bytes) and format version 1. It also builds the "url+filePath" keys used to look entries up. Its
 * getter is package-private, so only classes in the cache package obtain it.
 */
package com.lge.gallery.data.cache;

import android.content.Context;

import com.lge.gallery.util.GalleryUtils;

public class OscImageCacheService extends AbstractImageCacheService {

    private final static String IMAGE_CACHE_FILE = "oscimgcache";
    private final static int IMAGE_CACHE_MAX_ENTRIES = 10000;
    private final static int IMAGE_CACHE_MAX_BYTES = 400 * 1024 * 1024; // 400M
    private final static int IMAGE_CACHE_VERSION = 1;
    private static OscImageCacheService sInstance;

    private OscImageCacheService(Context context) {
        super(context, IMAGE_CACHE_FILE, IMAGE_CACHE_MAX_ENTRIES,
                IMAGE_CACHE_MAX_BYTES, IMAGE_CACHE_VERSION);
    }

    /**
     * Synchronized lazy creation; the first caller's context is the one that is kept.
     */
    static synchronized OscImageCacheService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OscImageCacheService(context);
        }
        return sInstance;
    }

    /**
     * For URL U and path P the key text is "U+P". A null url throws NullPointerException in the
     * StringBuffer constructor, and a null filePath is written as "null".
     */
    public static byte[] makeKey(String url, String filePath) {
        StringBuffer buff = new StringBuffer(url);
        buff.append("+").append(filePath);
        return GalleryUtils.getBytes(buff.toString());
    }

    @Override
    public String getName() {
        return IMAGE_CACHE_FILE;
    }
}
