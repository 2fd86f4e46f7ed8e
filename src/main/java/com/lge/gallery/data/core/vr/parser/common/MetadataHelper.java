/*
 * Narrows a SphericalMetadata to its image or video subtype, so the XMP listeners can reach fields
 * that only one subtype has. It throws UnsupportedOperationException for any other subtype and for
 * null, since instanceof is false for null.
 */
package com.lge.gallery.data.core.vr.parser.common;

public class MetadataHelper {

    public static ShpericalImageMetadata convertToImageMeta(
            SphericalMetadata metadata)
            throws UnsupportedOperationException {
        if (!(metadata instanceof ShpericalImageMetadata)) {
            throw new UnsupportedOperationException();
        }
        return (ShpericalImageMetadata) metadata;
    }

    public static SphericalVideoMetadata convertToVideoMeta(
            SphericalMetadata metadata)
            throws UnsupportedOperationException {
        if (!(metadata instanceof SphericalVideoMetadata)) {
            throw new UnsupportedOperationException();
        }
        return (SphericalVideoMetadata) metadata;
    }

}
