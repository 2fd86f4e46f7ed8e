/*
 * Panorama metadata for still images, adding camera pose angles and a viewer flag to the shared
 * fields. It is filled either from XMP through ImageXmpPropertyHandler or from a database row
 * through readFromCursor(). Both paths end by recomputing is360 and logging describe().
 */
package com.lge.gallery.data.panorama.xmp;

import android.database.Cursor;
import android.util.Log;

public class ImageMetadata extends PanoramaMetadata {
    private static final String TAG = "ImageMetadata";
    public double poseHeadingDegrees;
    public double posePitchDegrees;
    public double poseRollDegrees;
    public boolean usePanoramaViewer = false;

    public ImageMetadata() {
        this.is360 = false;
    }

    /**
     * is360 is true only when both fullPanoWidthPixels and croppedAreaImageWidthPixels are
     * positive; for example, 8192 and 0 gives false and logs both values.
     */
    @Override
    public void computeIs360() {
        boolean bothWidthsSet;
        if (this.fullPanoWidthPixels <= 0 || this.croppedAreaImageWidthPixels <= 0) {
            bothWidthsSet = false;
        } else {
            bothWidthsSet = true;
        }
        this.is360 = bothWidthsSet;
        if (!this.is360) {
            Log.d(TAG, "Not 360 : " + this.fullPanoWidthPixels + ", " + this.croppedAreaImageWidthPixels);
        }
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        // Columns are read by fixed position, 2 to 8 and 10 to 17, so the cursor's projection must
        // list them in exactly this order. Any nonzero int at position 2 counts as true.
        this.usePanoramaViewer = cursor.getInt(2) != 0;
        this.projectionType = cursor.getString(3);
        this.poseHeadingDegrees = cursor.getDouble(4);
        this.posePitchDegrees = cursor.getDouble(5);
        this.poseRollDegrees = cursor.getDouble(6);
        this.initialViewHeadingDegrees = cursor.getDouble(7);
        this.initialViewPitchDegrees = cursor.getDouble(8);
        this.initialHorizontalFOVDegrees = cursor.getDouble(10);
        this.croppedAreaImageWidthPixels = cursor.getInt(11);
        this.croppedAreaImageHeightPixels = cursor.getInt(12);
        this.croppedAreaLeftPixels = cursor.getInt(13);
        this.croppedAreaTopPixels = cursor.getInt(14);
        this.fullPanoWidthPixels = cursor.getInt(15);
        this.fullPanoHeightPixels = cursor.getInt(16);
        this.initialCameraDolly = cursor.getDouble(17);
        // Recomputed here because the widths just read replace whatever the object held before.
        computeIs360();
        describe();
    }

    @Override
    public PanoramaMetadata createEmpty() {
        return new ImageMetadata();
    }

    @Override
    public String describe() {
        String describe = new StringBuilder(super.describe()).append("\n").append("usePanoramaViewer : ").append(this.usePanoramaViewer).append("\n").append("poseHeadingDegrees : ").append(this.poseHeadingDegrees).append("\n").append("posePitchDegrees : ").append(this.posePitchDegrees).append("\n").append("poseRollDegrees : ").append(this.poseRollDegrees).append("\n").toString();
        Log.d(TAG, describe);
        return describe;
    }
}
