package com.lge.gallery.data.core;

import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;

/** Told when an item's 360 metadata has been read (vrMediaItem: whether it is a 360 item). */
public interface LoadMode {
    void onMetadataLoaded(MediaItem mediaItem, boolean vrMediaItem, PanoramaMetadata metadata);
}
