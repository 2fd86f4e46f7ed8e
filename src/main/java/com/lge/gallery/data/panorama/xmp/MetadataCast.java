/*
 * Checked downcasts to the two metadata subtypes. A mismatched object, or null, raises
 * UnsupportedOperationException instead of a ClassCastException.
 */
package com.lge.gallery.data.panorama.xmp;

public class MetadataCast {
    public static ImageMetadata asImageMetadata(PanoramaMetadata metadata) {
        if (metadata instanceof ImageMetadata) {
            return (ImageMetadata) metadata;
        }
        throw new UnsupportedOperationException();
    }

    public static VideoMetadata asVideoMetadata(PanoramaMetadata metadata) {
        if (metadata instanceof VideoMetadata) {
            return (VideoMetadata) metadata;
        }
        throw new UnsupportedOperationException();
    }
}
