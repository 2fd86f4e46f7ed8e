/*
 * Chooses the metadata loader job for a media item: images get a LocalVrExtractor built from the
 * item URI and file path, and videos get a CameraModeController. Any other media type falls back
 * to the default loader from MediaLoader.
 */
package com.lge.gallery.data.local;

import android.content.Context;

import com.lge.gallery.data.core.MediaLoader;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.util.Job;

public class LocalMediaItemLoader extends MediaLoader {

    public LocalMediaItemLoader(com.lge.gallery.data.core.MediaItem mediaItem) {
        super(mediaItem);
    }

    @Override
    protected Job<PanoramaMetadata> createLoader(Context context) {
        // mediaItem is the item handed to the constructor and kept by the superclass.
        if (mediaItem.getMediaType() == MediaType.MEDIA_TYPE_IMAGE) {
                return new LocalVrExtractor(context, mediaItem.getItemUri(), mediaItem.getFilePath());
        } else if (mediaItem.getMediaType() == MediaType.MEDIA_TYPE_VIDEO) {
            return new CameraModeController(context, mediaItem);
        } else {
            return super.createLoader(context);
        }
    }
}
