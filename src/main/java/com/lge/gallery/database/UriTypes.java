/*
 * Classifies a URI or path string by prefix against the image and video content URIs from
 * MediaDbUtil.
 */
package com.lge.gallery.database;

import android.net.Uri;

public final class UriTypes {
    public static final int TYPE_CONTENT = 0;

    public static final int TYPE_FILE = 1;

    public static final int TYPE_OTHER = 2;

    /**
     * A null URI gives TYPE_OTHER without calling getStringType, which needs a non-null string.
     */
    public static final int getUriType(Uri uri) {
        if (uri != null) {
            return getStringType(uri.toString());
        }
        return TYPE_OTHER;
    }

    public static final int getStringType(String pathOrUri) {
        if (pathOrUri.startsWith(MediaDbUtil.IMAGE_URI.toString())) {
            return TYPE_CONTENT;
        } else if (pathOrUri.startsWith(MediaDbUtil.VIDEO_URI.toString())) {
            return TYPE_FILE;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * Ignores its argument and always returns TYPE_OTHER.
     */
    public static final int getUnknownType(String pathOrUri) {
        return TYPE_OTHER;
    }

}
