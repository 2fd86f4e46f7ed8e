/*
 * Represents a video file from an OSC connection as a gallery media item, filling its fields from
 * a FileEntry when it is constructed. Thumbnails come from a cache request built from the item's
 * content URI and its stitching flag. No region decoder is offered, and the details gain a
 * formatted duration when a record time is known.
 */
package com.lge.gallery.data.osc;

import android.graphics.Bitmap;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.decoder.GalleryRegionDecoder;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.ImageLoader;

public class OscVideo extends OscMediaItem {

    /**
     * Kept for the cache request in requestImage and for the Android context used to format the
     * duration in getDetails.
     */
    private AppServices mApplication;

    public static final Path ITEM_PATH = Path.fromString("/osc/video/item");

    public OscVideo(AppServices app, Path path, FileEntry fileEntry) {
        super(path, app.getAndroidContext());
        mApplication = app;
        loadFromEntry(fileEntry);
    }

    @Override
    public int getSupportedOperations() {
        int supportedOperation;
        if (mCachedOperation != -1) {
            return mCachedOperation;
        }
        // Fixed set of operations for OSC videos, cached after the first call.
        supportedOperation = 132229;
        mCachedOperation = supportedOperation;
        return supportedOperation;
    }

    @Override
    public Job<Bitmap> requestImage(int type) {
        return new OscVideoCacheRequest(
                mApplication, mPath, type, getContentUri().toString()
                , isNotStitched());
    }

    @Override
    public Job<GalleryRegionDecoder> requestLargeImage() {
        // No large-image decoding job exists for videos, so any caller must handle a null result.
        return null;
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public String getMimeType() {
        return "video/mp4";
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        // A record time of zero or less adds no duration entry, leaving only the details supplied
        // by the superclass.
        if (recordTime > 0) {
            details.addDetail(10, GalleryUtils
                    .formatDuration(mApplication.getAndroidContext(), recordTime));
        }
        return details;
    }
}
