/*
 * Panorama metadata for video, adding spherical and stitched flags read from XMP. Here is360
 * simply mirrors the spherical flag.
 */
package com.lge.gallery.data.panorama.xmp;

import android.database.Cursor;
import android.util.Log;

public class VideoMetadata extends PanoramaMetadata {
    private static final String TAG = "VideoMetadata";
    public boolean spherical = false;
    public boolean stitched = false;

    public VideoMetadata() {
    }

    public void computeIs360() {
        this.is360 = this.spherical;
    }

    /**
     * Leaves every field at its current value, because nothing is read from the cursor.
     */
    public void readFromCursor(Cursor cursor) {
    }

    public PanoramaMetadata createEmpty() {
        return new VideoMetadata();
    }

    public String describe() {
        String describe = new StringBuilder(super.describe()).append("\n").append("Spherical : ").append(this.spherical).append("\n").append("Stitched : ").append(this.stitched).append("\n").toString();
        Log.d(TAG, describe);
        return describe;
    }
}
