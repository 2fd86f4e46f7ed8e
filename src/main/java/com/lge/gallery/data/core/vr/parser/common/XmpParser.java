/*
 * Contract for reading spherical metadata from the media at a Uri.
 */
package com.lge.gallery.data.core.vr.parser.common;

import android.content.Context;
import android.net.Uri;

public interface XmpParser {
    SphericalMetadata extract(Context context, Uri path);
}
