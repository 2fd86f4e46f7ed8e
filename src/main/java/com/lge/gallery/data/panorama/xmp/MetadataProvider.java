/*
 * Builds panorama metadata for the content identified by a Uri.
 */
package com.lge.gallery.data.panorama.xmp;

import android.content.Context;
import android.net.Uri;

public interface MetadataProvider {
    PanoramaMetadata createMetadata(Context context, Uri uri);
}
