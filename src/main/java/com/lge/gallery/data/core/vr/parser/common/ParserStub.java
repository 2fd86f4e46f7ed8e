/*
 * Fallback parser whose extract ignores its arguments and always returns fresh image metadata with
 * is360 false.
 */
package com.lge.gallery.data.core.vr.parser.common;

import android.content.Context;
import android.net.Uri;

public class ParserStub implements XmpParser {

    @Override
    public SphericalMetadata extract(Context context, Uri path) {
        return new ShpericalImageMetadata();
    }

}
