/*
 * Picks one of two process-wide image caches by image type and builds the byte keys that look
 * entries up in them. A key is a "+"-joined string of the item path, the image type, the file path
 * and the modification seconds, turned into bytes by GalleryUtils.getBytes. The caller passes that
 * key to the cache the type selects. Both caches are lazily created singletons that hand their
 * file name, entry limit, byte limit and version to the AbstractImageCacheService constructor.
 */
package com.lge.gallery.data.cache;

import android.content.Context;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaItemInfo;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.GalleryUtils;

public class LocalCacheProvider {
    //return cache file based on cache type
    public static AbstractImageCacheService getLocalCacheService(Context context, int type) {
        AbstractImageCacheService cache = null;
        // Only TYPE_MICROTHUMBNAIL (2) reaches the thumbnail cache; TYPE_THUMBNAIL,
        // TYPE_LARGE_SCREENNAIL and any unknown type all fall to the screennail cache.
        switch(type) {
        case MediaItem.TYPE_MICROTHUMBNAIL:
            cache = LocalCacheService.getInstance(context);
            break;
        default:
            cache = LocalScreennailCacheService.getInstance(context);
            break;
        }
        return cache;
    }

    //return thumbnail cache file
    public static AbstractImageCacheService getThumbnailCache(Context context) {
        return LocalCacheService.getInstance(context);
    }

    //return screennail cache file
    public static AbstractImageCacheService getScreennailCache(Context context) {
        return LocalScreennailCacheService.getInstance(context);
    }

    /**
     * Returns null if either argument is null; otherwise it keys on the info's file path and
     * modification seconds, with the 360 flag false.
     */
    public static byte[] makeKeyByMediaInfo(Path path, MediaItemInfo mediaInfo, int type) {
        if (path == null || mediaInfo == null) {
            return null;
        }
        return makeKey(path, type, mediaInfo.mFilePath, mediaInfo.mDateModifiedInSec, false);
    }

    public static byte[] makeKey(Path path, int type) {
        // The path's object is cast to MediaItem, so an object of another class throws
        // ClassCastException before the null check runs.
        MediaItem mediaItem = path != null ? (MediaItem) path.getObject() : null;
        if (path == null || mediaItem == null) {
            return null;
        }
        return makeKey(path, type, mediaItem.getFilePath(), mediaItem.getDateModifiedInSec(), false);
    }

    /**
     * The key text is "<path>+<type>+<filePath>+<seconds>", for example
     * "<path>+2+/sdcard/a.jpg+1500000000". A null filePath is written as the text "null". Any
     * change to this layout makes every stored entry unreachable.
     */
    public static byte[] makeKey(Path path, int type, String filePath, long dateModifiedInSec, boolean is360Mode) {
        byte[] bytes = null;
        // A null path gives a null key rather than an exception.
        if (path != null) {
            StringBuffer buff = new StringBuffer();
            buff.append(path).append("+");
            buff.append(type).append("+");
            buff.append(filePath).append("+");
            buff.append(dateModifiedInSec);
            bytes = GalleryUtils.getBytes(buff.toString());
        }
        return bytes;
    }

    /**
     * Decodes the key back to text with the platform default charset and appends "+extraKey". A
     * null extraKey returns the same array unchanged. A null key with a non-null extraKey throws
     * NullPointerException.
     */
    public static byte[] appendExtraKey(byte[] key, String extraKey){
        if (extraKey != null) {
            return GalleryUtils.getBytes(new String(key) + "+" + extraKey);
        }
        return key;
    }

    /**
     * Not null-checked: a null path is written as "null". For bucket 7, camera mode 1 and seconds
     * 1600000000 the text is "<path>+7+1+1600000000".
     */
    public static byte[] makeGroupThumbKey(Path path, int bucketId, int cameraMode, long dateModifiedInSec) {
        StringBuffer buff = new StringBuffer();
        buff.append(path).append("+");
        buff.append(bucketId).append("+");
        buff.append(cameraMode).append("+");
        buff.append(dateModifiedInSec);
        return GalleryUtils.getBytes(buff.toString());
    }

    /**
     * Thumbnail cache: file "imgcache", at most 40000 entries and 209715200 bytes (200 MiB),
     * format version 7.
     */
    private static class LocalCacheService extends AbstractImageCacheService {
        private final static String IMAGE_CACHE_FILE = "imgcache";
        private final static int IMAGE_CACHE_MAX_ENTRIES = 40000;
        private final static int IMAGE_CACHE_MAX_BYTES = 200 * 1024 * 1024;
        private final static int IMAGE_CACHE_VERSION = 7;
        private static LocalCacheService sInstance = null;
        private LocalCacheService(Context context) {
            super(context, IMAGE_CACHE_FILE, IMAGE_CACHE_MAX_ENTRIES,
                    IMAGE_CACHE_MAX_BYTES, IMAGE_CACHE_VERSION);
        }
        /**
         * Synchronized, so that concurrent first calls create only one instance. The context of
         * the first call is the one that is kept, and later contexts are ignored.
         */
        static synchronized LocalCacheService getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new LocalCacheService(context);
            }
            return sInstance;
        }
        @Override
        public String getName() {
            return IMAGE_CACHE_FILE;
        }
    }

    /**
     * Screennail cache: file "imgcache_screen", at most 20000 entries and 104857600 bytes (100
     * MiB), format version 2.
     */
    private static class LocalScreennailCacheService extends AbstractImageCacheService {
        private final static String IMAGE_CACHE_FILE = "imgcache_screen";
        private final static int IMAGE_CACHE_MAX_ENTRIES = 20000;
        private final static int IMAGE_CACHE_MAX_BYTES = 100 * 1024 * 1024;
        private final static int IMAGE_CACHE_VERSION = 2;
        private static LocalScreennailCacheService sInstance = null;
        private LocalScreennailCacheService(Context context) {
            super(context, IMAGE_CACHE_FILE, IMAGE_CACHE_MAX_ENTRIES,
                    IMAGE_CACHE_MAX_BYTES, IMAGE_CACHE_VERSION);
        }
        static synchronized LocalScreennailCacheService getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new LocalScreennailCacheService(context);
            }
            return sInstance;
        }
        @Override
        public String getName() {
            return IMAGE_CACHE_FILE;
        }
    }
}
