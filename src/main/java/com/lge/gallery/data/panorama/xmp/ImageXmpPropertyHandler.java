/*
 * Sends each XMP pair to the shared fields first, then to image-only fields. Metadata that is not
 * ImageMetadata throws UnsupportedOperationException.
 */
package com.lge.gallery.data.panorama.xmp;

class ImageXmpPropertyHandler implements XmpPropertyHandler {
    ImageXmpPropertyHandler() {}

    @Override
    public void applyProperty(PanoramaMetadata metadata, String key, String value) {
        if (!AbstractXmpHelper.applyField(metadata, key, value)) {
            ImageXmpHelper.applyImageProperty(MetadataCast.asImageMetadata(metadata), key, value);
        }
    }
}
