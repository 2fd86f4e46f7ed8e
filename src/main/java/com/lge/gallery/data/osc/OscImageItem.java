/*
 * Image item for a file on an OSC camera. Metadata and download tracking come from OscMediaItem,
 * and thumbnails and previews go through OscImageCacheRequest. Region decoding for full resolution
 * reads only what the image cache already holds for this path and the OscPreferences version.
 */
package com.lge.gallery.data.osc;

import android.graphics.Bitmap;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.cache.CacheEntry;
import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.util.Job;

public class OscImageItem extends OscMediaItem {

    public static final Path ITEM_PATH = Path.fromString("/osc/image/item");
    private AppServices appContext;

    public OscImageItem(AppServices context, Path path, FileEntry file) {
        super(path, context.getAndroidContext());
        appContext = context;
        applyEntry(file);
    }

    /**
     * Lookup only: a miss returns null, and nothing is downloaded here.
     */
    private CacheEntry getCacheEntry() {
        String version = OscPreferences.getVersion();
        ImageCacheSource imageCache = appContext.getImageCacheService();
        CacheEntry cacheEntry = imageCache.getEntryByPathKey(mPath.toString(), version);
        return cacheEntry;
    }

    @Override
    public String getMimeType() {
        return "image/jpeg";
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        details.addDetail(DetailsConstants.INDEX_ORIENTATION,
                MediaDetails.getOrientation(orientation));
        return details;
    }

    @Override
    public Job<Bitmap> requestImage(int type) {
        return new OscImageCacheRequest(appContext, mPath, type, getUri().toString());
    }

    /**
     * The flag set is computed once and kept in cachedFlags until updateFromEntry clears it after
     * a metadata change.
     */
    @Override
    public int getSupportedOperations() {
        int operation = 0;
        if (cachedFlags != -1) {
            return cachedFlags;
        } else {
            // Mime types the bitmap loader supports get one more operation bit
            operation = 132101;
            if (BitmapUtils.isSupportedMimeType(getMimeType())) {
                operation = 132165;
            }

            cachedFlags = operation;
            return operation;
        }
    }

    @Override
    public int getRotation() {
        return orientation;
    }

    @Override
    public Job<RegionDecoder> requestLargeImage() {
        // The entry is read when the job is built, not when it runs.
        CacheEntry cacheEntry = getCacheEntry();
        return new OscImageJob(cacheEntry, getMimeType());
    }

}
