package com.lge.gallery.data.local;

import android.content.Context;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.panorama.MetadataExtractor;

/** Reads a video's 360 (spherical) metadata from the file, for the camera-mode loader. */
final class CameraModeController extends MetadataExtractor {
    CameraModeController(Context context, MediaItem item) {
        super(context, item.getContentUri().buildUpon()
                .appendPath(String.valueOf(((LocalMediaItem) item).mediaId)).build(),
                item.getMimeType());
    }
}
