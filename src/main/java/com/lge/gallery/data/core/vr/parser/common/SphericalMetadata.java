/*
 * Base record of the panorama geometry and initial view shared by image and video metadata. Fields
 * are public and are set directly by the XMP helpers or by a subclass's loadFromCursor. Each
 * subclass decides validity in checkValid by setting is360, and supplies an empty instance through
 * getDefaultMetadata for the cases where parsing yields nothing.
 */
package com.lge.gallery.data.core.vr.parser.common;

import android.database.Cursor;

public abstract class SphericalMetadata {

    protected static final boolean DEBUG = true;

    /**
     * Proj type (ex."equirectangular").
     */
    public String projectionType = "";

    /**
     * full panorama width.
     */
    public int fullPanoWidthPixels = 0;

    /**
     * full panorama height.
     */
    public int fullPanoHeightPixels = 0;

    /**
     * cropped src width.
     */
    public int croppedAreaImageWidthPixels = 0;

    /**
     * cropped src height.
     */
    public int croppedAreaImageHeightPixels = 0;

    /**
     * cropped offset.
     */
    public int croppedAreaLeft = 0;

    /**
     * cropped offset.
     */
    public int croppedAreaTop = 0;

    /**
     * initial angle.
     */
    public double initialViewHeadingDegrees;

    /**
     * initial angle.
     */
    public double initialViewPitchDegrees;

    /**
     * initial fov.
     */
    public double initialHorizontalFOVDegrees;

    /**
     * initial Dolly.
     */
    public double initialCameraDolly;

    /**
     * is valid VR-Contents.
     */
    public boolean is360 = false;

    /**
     * The image subclass also runs checkValid and dump after reading the row, so a loaded object
     * is ready to use.
     */
    public abstract void loadFromCursor(Cursor cursor);

    public abstract void checkValid();

    /**
     * Returns a new, empty instance of the same subtype. The XMP helpers return it when no XML
     * document or node list is available.
     */
    public abstract SphericalMetadata getDefaultMetadata();

    /**
     * Builds a multi-line text of the shared fields without logging it. The last line has no
     * trailing newline, which is why subclasses add "\n" before their own fields.
     */
    public String dump() {
        StringBuilder builder = new StringBuilder();
        builder.append("projectionType : ").append(projectionType).append("\n");
        builder.append("fullPanoWidthPixels : ").append(fullPanoWidthPixels).append("\n");
        builder.append("fullPanoHeightPixels : ").append(fullPanoHeightPixels).append("\n");
        builder.append("croppedAreaImageWidthPixels : ").append(croppedAreaImageWidthPixels)
                .append("\n");
        builder.append("croppedAreaImageHeightPixels : ").append(croppedAreaImageHeightPixels)
                .append("\n");
        builder.append("croppedAreaLeft : ").append(croppedAreaLeft).append("\n");
        builder.append("croppedAreaTop : ").append(croppedAreaTop).append("\n");
        builder.append("initialViewHeadingDegrees : ").append(initialViewHeadingDegrees)
                .append("\n");
        builder.append("initialViewPitchDegrees : ").append(initialViewPitchDegrees)
                .append("\n");
        builder.append("initialHorizontalFOVDegrees : ").append(initialHorizontalFOVDegrees)
                .append("\n");
        builder.append("initialCameraDolly : ").append(initialCameraDolly).append("\n");
        builder.append("is360 : ").append(is360);
        return builder.toString();
    }
}
