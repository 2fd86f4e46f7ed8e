/*
 * Image variant of spherical metadata, adding panorama-viewer and pose fields. It is filled either
 * from XMP by the image helper or from a database row by loadFromCursor. On both paths checkValid
 * then decides is360 from the panorama and crop widths.
 */
package com.lge.gallery.data.core.vr.parser.common;

import android.database.Cursor;
import android.util.Log;

public class ShpericalImageMetadata extends SphericalMetadata {

    private static final String TAG = "ImageMetadata";

    public boolean usePanoramaViewer = false;

    public double poseHeadingDegrees;
    public double posePitchDegrees;
    public double poseRollDegrees;

    public ShpericalImageMetadata() {
        is360 = false;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        usePanoramaViewer = cursor.getInt(2) != 0;
        projectionType = cursor.getString(3);
        poseHeadingDegrees = cursor.getDouble(4);
        posePitchDegrees = cursor.getDouble(5);
        poseRollDegrees = cursor.getDouble(6);
        initialViewHeadingDegrees = cursor
                .getDouble(7);
        initialViewPitchDegrees = cursor
                .getDouble(8);
        initialHorizontalFOVDegrees = cursor
                .getDouble(10);
        croppedAreaImageWidthPixels = cursor
                .getInt(11);
        croppedAreaImageHeightPixels = cursor
                .getInt(12);
        croppedAreaLeft = cursor.getInt(13);
        croppedAreaTop = cursor.getInt(14);
        fullPanoWidthPixels = cursor.getInt(15);
        fullPanoHeightPixels = cursor.getInt(16);
        initialCameraDolly = cursor.getDouble(17);
        checkValid();
        dump();
    }

    @Override
    public void checkValid() {
        // Only the two widths are checked. For example, widths of 8192 and 4096 give true, while a
        // missing FullPanoWidthPixels leaves 0 and gives false, whatever the heights or projection
        // type.
        is360 = (fullPanoWidthPixels > 0) && (croppedAreaImageWidthPixels > 0);

        if (!is360) {
            Log.d(TAG, "Not 360 : " + fullPanoWidthPixels + ", " + croppedAreaImageWidthPixels);
        }
    }

    @Override
    public SphericalMetadata getDefaultMetadata() {
        return new ShpericalImageMetadata();
    }

    @Override
    public String dump() {
        StringBuilder builder = new StringBuilder(super.dump());
        builder.append("\n").append("usePanoramaViewer : ").append(usePanoramaViewer)
                .append("\n");
        builder.append("poseHeadingDegrees : ").append(poseHeadingDegrees)
                .append("\n");
        builder.append("posePitchDegrees : ").append(posePitchDegrees)
                .append("\n");
        builder.append("poseRollDegrees : ").append(poseRollDegrees)
                .append("\n");
        String ret = builder.toString();
        Log.d(TAG, ret);
        return ret;
    }

}
