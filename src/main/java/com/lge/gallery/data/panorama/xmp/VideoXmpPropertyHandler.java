/*
 * Sends each XMP pair to the shared fields first, then to video-only fields. Metadata that is not
 * VideoMetadata throws UnsupportedOperationException.
 */
package com.lge.gallery.data.panorama.xmp;

class VideoXmpPropertyHandler implements XmpPropertyHandler {
    VideoXmpPropertyHandler() {}

    @Override
    public void applyProperty(PanoramaMetadata metadata, String key, String value) {
        if (!AbstractXmpHelper.applyField(metadata, key, value)) {
            VideoXmpHelper.applyVideoProperty(MetadataCast.asVideoMetadata(metadata), key, value);
        }
    }
}
