/*
 * Builds binary cache keys by digesting a "+"-joined string of an item's path, type and version
 * fields, and maps thumbnail types to the shared disk caches. Every key goes through
 * GalleryUtils.computeDigest, so equal inputs give equal keys.
 */
package com.lge.gallery.data.cache;

import android.content.Context;

import com.lge.gallery.data.core.ItemSpec;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.GalleryUtils;

public class CacheKeys {
    public static byte[] makeKey(Path id, int type) {
        // Takes the title and modification time from the MediaItem attached to the path; returns
        // null when the path is null or carries no item.
        MediaItem item = id != null ? (MediaItem) id.getObject() : null;
        if (id == null || item == null) {
            return null;
        }
        return makeKey(id, type, item.getTitle(), item.getDateModified(), false);
    }

    public static byte[] makeKey(Path id, int type, int albumId, long updateTimestamp) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(id).append("+").append(type).append("+").append(albumId).append("+").append(updateTimestamp);
        return GalleryUtils.computeDigest(buffer.toString());
    }

    public static byte[] makeKey(Path id, int type, String combinedString, long dateModified, boolean album) {
        if (id == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        // For a path printing as P, type 1, title "a.jpg" and time 1700, the digested string is
        // "P+1+a.jpg+1700"; a new modification time yields a new key, so an entry for the old
        // version is no longer matched.
        buffer.append(id).append("+").append(type).append("+").append(combinedString).append("+").append(dateModified);
        return GalleryUtils.computeDigest(buffer.toString());
    }

    public static byte[] makeKey(Path id, ItemSpec mediaItem, int type) {
        if (id == null || mediaItem == null) {
            return null;
        }
        return makeKey(id, type, mediaItem.name, mediaItem.time, false);
    }

    /**
     * A null suffix returns the same array; otherwise the key bytes are turned into a String,
     * joined with "+" and the suffix, and digested again.
     */
    public static byte[] appendSuffix(byte[] key, String suffix) {
        if (suffix != null) {
            return GalleryUtils.computeDigest(new String(key) + "+" + suffix);
        }
        return key;
    }

    /**
     * Only type 2 maps to the "imgcache" cache; every other value, including unknown ones, goes to
     * "imgcache_screen".
     */
    public static BaseImageCache getCache(Context context, int type) {
        switch (type) {
            case 2:
                return DefaultImageCache.getInstance(context);
            default:
                return ScreenImageCache.getInstance(context);
        }
    }

    public static BaseImageCache getDefaultCache(Context context) {
        return DefaultImageCache.getInstance(context);
    }

    public static BaseImageCache getScreenCache(Context context) {
        return ScreenImageCache.getInstance(context);
    }
}
