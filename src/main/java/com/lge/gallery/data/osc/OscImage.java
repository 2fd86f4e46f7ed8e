/*
 * Wraps one remote image file entry as a media item: the constructor fills its fields from a
 * FileEntry through loadFromEntry, and image requests are handed to OscImageCacheRequest with the
 * item's path, the requested type and its content URI string. The supported-operation flags are
 * computed once and then cached, and both rotation and the orientation detail come from the
 * orientation value read from the entry.
 */
package com.lge.gallery.data.osc;

import android.graphics.Bitmap;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.decoder.GalleryRegionDecoder;
import com.lge.gallery.util.ImageLoader;

public class OscImage extends OscMediaItem {

    public static final Path ITEM_PATH = Path.fromString("/osc/image/item");

    private AppServices mApplication;

    public OscImage(AppServices app, Path path, FileEntry entry) {
        super(path, app.getAndroidContext());
        mApplication = app;
        loadFromEntry(entry);
    }

    @Override
    public int getSupportedOperations() {
        // Reuses the value from an earlier call, since the result depends only on the MIME type.
        if (mCachedOperation != NOT_INIT) {
            return mCachedOperation;
        }
        int operation = 132101;
        // The region-decoder bit is added only when the decoder accepts the MIME type, and
        // getMimeType always returns image/jpeg here.
        if (BitmapUtils.isSupportedByRegionDecoder(getMimeType())) {
            operation |= 0x40;
        }
        mCachedOperation = operation;
        return operation;
    }

    @Override
    public Job<Bitmap> requestImage(int type) {
        return new OscImageCacheRequest(mApplication, mPath, type,
                getContentUri().toString());
    }

    @Override
    public Job<GalleryRegionDecoder> requestLargeImage() {
        return null;
    }

    @Override
    public String getMimeType() {
        return "image/jpeg";
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        // Formats the same orientation value that getRotation returns.
        details.addDetail(14,
                MediaDetails.getOrientation(orientation));
        return details;
    }

    @Override
    public int getRotation() {
        return orientation;
    }

    @Override
    public int getMediaType() {
        return 2;
    }
}
