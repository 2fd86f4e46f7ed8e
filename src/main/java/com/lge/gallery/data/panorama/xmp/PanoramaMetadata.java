/*
 * Base for image and video panorama metadata. It holds public fields filled from XMP or a cursor,
 * each defaulting to zero or an empty projection type, plus hooks that subtypes implement.
 */
package com.lge.gallery.data.panorama.xmp;

import android.database.Cursor;

public abstract class PanoramaMetadata {
    protected static final boolean ENABLED = true;
    public int croppedAreaImageHeightPixels = 0;
    public int croppedAreaImageWidthPixels = 0;
    public int croppedAreaLeftPixels = 0;
    public int croppedAreaTopPixels = 0;
    public int fullPanoHeightPixels = 0;
    public int fullPanoWidthPixels = 0;
    public double initialCameraDolly;
    public double initialHorizontalFOVDegrees;
    public double initialViewHeadingDegrees;
    public double initialViewPitchDegrees;
    /**
     * Derived, not read from input, so it is stale until computeIs360() runs after the fields
     * change.
     */
    public boolean is360 = false;
    public String projectionType = "";

    /**
     * Returns a new instance of the same subtype with default values; the XMP parsers use it as
     * their "nothing found" result.
     */
    public abstract PanoramaMetadata createEmpty();

    public abstract void computeIs360();

    public abstract void readFromCursor(Cursor cursor);

    /**
     * Builds the text without logging it. The subclasses shown append their own fields and log the
     * combined text.
     */
    public String describe() {
        return "projectionType : " + this.projectionType + "\n" + "fullPanoWidthPixels : " + this.fullPanoWidthPixels + "\n" + "fullPanoHeightPixels : " + this.fullPanoHeightPixels + "\n" + "croppedAreaImageWidthPixels : " + this.croppedAreaImageWidthPixels + "\n" + "croppedAreaImageHeightPixels : " + this.croppedAreaImageHeightPixels + "\n" + "croppedAreaLeft : " + this.croppedAreaLeftPixels + "\n" + "croppedAreaTop : " + this.croppedAreaTopPixels + "\n" + "initialViewHeadingDegrees : " + this.initialViewHeadingDegrees + "\n" + "initialViewPitchDegrees : " + this.initialViewPitchDegrees + "\n" + "initialHorizontalFOVDegrees : " + this.initialHorizontalFOVDegrees + "\n" + "initialCameraDolly : " + this.initialCameraDolly + "\n" + "is360 : " + this.is360;
    }
}
