/*
 * Default provider that returns a new blank ImageMetadata and ignores the context and Uri.
 */
package com.lge.gallery.data.panorama.xmp;

import android.content.Context;
import android.net.Uri;

public class ImageMetadataProvider implements MetadataProvider {
    @Override
    public PanoramaMetadata createMetadata(Context context, Uri uri) {
        return new ImageMetadata();
    }
}
