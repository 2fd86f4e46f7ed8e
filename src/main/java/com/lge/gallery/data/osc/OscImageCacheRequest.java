/*
 * Produces bitmaps for an OSC image item. Type 2 is fetched from the camera on every call through
 * getFile with a size argument. Types 1 and 3 go through loadCacheEntry, which reads the image
 * cache keyed by mediaItem's string form and the OscPreferences version. It downloads the full
 * file only on a miss and stores it for later calls. Download failures are logged and end in a
 * null bitmap.
 */
package com.lge.gallery.data.osc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.data.cache.CacheEntry;
import com.lge.gallery.data.cache.ImageCacheRequest;
import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.OscApiException;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.OscRequestException;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.util.JobContext;

public class OscImageCacheRequest extends ImageCacheRequest {

    private static final String LOG_TAG = "OscImageCacheRequest";

    private String uri;

    public OscImageCacheRequest(AppServices context, Path path, int type, String uri) {
        super(context, path, type, MediaItem.getTargetSize(type), 2);
        this.uri = uri;
    }

    /**
     * Returns null when the cache misses and the download fails. A successful download is written
     * to the cache first, then wrapped whole, with offset 0 and full length, in a CacheEntry.
     */
    private CacheEntry loadCacheEntry() {
        String version = OscPreferences.getVersion();
        ImageCacheSource imageCache = appServices.getImageCacheService();
        CacheEntry cacheEntry = imageCache.getEntryByPathKey(mediaItem.toString(), version);

        if (cacheEntry == null) {
            byte[] data = null;

            try {
                OscClient client = OscClient.getInstance(appServices.getAndroidContext());
                Log.d(LOG_TAG, "getOscImageCache, start getFile, uri:" + uri);
                long benchStart = SystemClock.uptimeMillis();
                data = client.getFile(uri);
                long benchDuration = SystemClock.uptimeMillis() - benchStart;
                Log.d(LOG_TAG, "getOscImageCache, end getFile, uri:" + uri + ", time:"
                        + benchDuration);
            } catch (OscApiException e) {
                Log.w(LOG_TAG, "Failed to get osc image.", e);
            } catch (OscRequestException e) {
                Log.w(LOG_TAG, "Failed to get osc image.", e);
            }

            if (data != null) {
                imageCache.putEntryByPathKey(mediaItem.toString(), version, data);
                cacheEntry = new CacheEntry(data, 0, data.length);
            }

        }
        return cacheEntry;
    }

    @Override
    public Bitmap decodeOriginal(JobContext jc, int targetSize) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The decode size comes from MediaItem.getTargetSize for the requested type, not from the
        // raw type number.
        int bitsDecoding = MediaItem.getTargetSize(targetSize);

        switch (targetSize) {
            // Type 2 fetches a small thumbnail from the camera, types 1 and 3 use the cached file
            case 2:
                byte[] data = null;
                try {
                    OscClient client = OscClient.getInstance(appServices.getAndroidContext());
                    data = client.getFile(uri, 512);
                } catch (OscApiException e) {
                    Log.w(LOG_TAG, "Failed to get osc micro thumbnail.", e);
                } catch (OscRequestException e) {
                    Log.w(LOG_TAG, "Failed to get osc micro thumbnail.", e);
                }
                // A failed fetch leaves data null, and the method then returns a null bitmap.
                if (data != null) {
                    bitmap = BitmapDecoder.decode(jc, data, options, bitsDecoding);
                }
                break;
            case 1:
            case 3:
                CacheEntry cacheEntry = loadCacheEntry();
                // Decodes using the entry's own length fields rather than the whole array.
                if (cacheEntry != null) {
                    bitmap = BitmapDecoder.decode(jc, cacheEntry.data, cacheEntry.dataLength,
                            cacheEntry.spareLength, options, bitsDecoding);
                }
                break;
        }

        // A type other than 1, 2 or 3 matches no case and returns null.
        return bitmap;
    }

}
