package com.lge.gallery.ui.sharpen;

/**
 * Hook through which decoded tiles may be sharpened. The host hands one out through
 * GalleryHost.getImageProcessor(); the tile decoders only carry it.
 */
public interface ImageProcessor {
}
