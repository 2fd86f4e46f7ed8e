/*
 * Video variant of spherical metadata, adding spherical and stitched flags that VideoXmpHelper
 * fills from XMP.
 */
package com.lge.gallery.data.core.vr.parser.common;

import android.database.Cursor;
import android.util.Log;

public class SphericalVideoMetadata extends SphericalMetadata {

    private static final String TAG = "VideoMetadata";

    /**
     * Spherical or not.
     */
    public boolean isSpherical = false;

    /**
     * Stitched or not.
     */
    public boolean isStitched = false;

    @Override
    public void loadFromCursor(Cursor cursor) {
    }

    @Override
    public void checkValid() {
        // Validity follows the spherical flag alone; neither stitching nor the shared panorama
        // sizes affect is360.
        is360 = isSpherical;
    }

    @Override
    public SphericalMetadata getDefaultMetadata() {
        return new SphericalVideoMetadata();
    }

    @Override
    public String dump() {
        // Appends the video flags after the base text and logs the result before returning it.
        StringBuilder builder = new StringBuilder(super.dump());
        builder.append("\n").append("Spherical : ").append(isSpherical)
                .append("\n");
        builder.append("Stitched : ").append(isStitched)
                .append("\n");
        String ret = builder.toString();
        Log.d(TAG, ret);
        return ret;
    }
}
