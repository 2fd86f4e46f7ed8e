/*
 * Applies one XMP property name and value to a metadata object.
 */
package com.lge.gallery.data.panorama.xmp;

public interface XmpPropertyHandler {
    void applyProperty(PanoramaMetadata metadata, String name, String value);
}
