/*
 * Video item for a file on an OSC camera. It reports a fixed mime type and operation flags, adds
 * the duration to the details, and requests thumbnails through OscVideoCacheRequest, passing
 * whether the file still needs processing.
 */
package com.lge.gallery.data.osc;

import android.graphics.Bitmap;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.Job;

public class OscVideoItem extends OscMediaItem {

    public static final Path ITEM_PATH = Path.fromString("/osc/video/item");
    private AppServices appContext;

    public OscVideoItem(AppServices context, Path path, FileEntry file) {
        super(path, context.getAndroidContext());
        appContext = context;
        applyEntry(file);
    }

    @Override
    public String getMimeType() {
        return "video/mp4";
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        // Duration is shown only for a positive record time, formatted by GalleryUtils.
        if(recordTime > 0) {
            details.addDetail(DetailsConstants.INDEX_DURATION,
                    GalleryUtils.formatDuration(appContext.getAndroidContext(), recordTime));
        }
        return details;
    }

    @Override
    public Job<Bitmap> requestImage(int type) {
        // The URI string is the camera file URL returned by getUri.
        return new OscVideoCacheRequest(appContext, mPath, type, getUri().toString(), needsProcessing());
    }

    @Override
    public int getSupportedOperations() {
        // Flags are computed once and kept until updateFromEntry clears cachedFlags.
        int operation;
        if (cachedFlags != -1) {
            operation = cachedFlags;
        } else {
            operation = 132229;
            cachedFlags = operation;
        }

        return operation;
    }

    @Override
    public Job<RegionDecoder> requestLargeImage() {
        return null;
    }

}
