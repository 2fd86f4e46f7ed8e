/*
 * Parses a video XMP buffer into VideoMetadata. The whole buffer is decoded as UTF-8 and parsed as
 * XML, then the children or attributes of each rdf:SphericalVideo element are applied through
 * VideoXmpPropertyHandler.
 */
package com.lge.gallery.data.panorama.xmp;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class VideoXmpHelper extends AbstractXmpHelper {
    private static final String TAG = "VideoXmpHelper";
    private static final String SPHERICAL_VIDEO_TAG = "rdf:SphericalVideo";
    private static final XmpPropertyHandler PROPERTY_HANDLER = new VideoXmpPropertyHandler();

    /**
     * Empty input parses to null and yields blank metadata. A document with no rdf:SphericalVideo
     * gives an empty list, so the result keeps its defaults with is360 false.
     */
    public static PanoramaMetadata parseXmp(byte[] xmlString) throws UnsupportedEncodingException {
        Document doc;

        StringBuilder builder = new StringBuilder(new String(xmlString, "UTF-8"));
        doc = parseXml(builder.toString());

        VideoMetadata metadata = new VideoMetadata();
        if (doc == null) {
            Log.d(TAG, "No docs.");
            return metadata.createEmpty();
        }
        NodeList xmpNodes = doc.getElementsByTagName(SPHERICAL_VIDEO_TAG);
        if (xmpNodes == null) {
            Log.d(TAG, "No description.");
            return metadata.createEmpty();
        }
        return applyXmpNodes(metadata, xmpNodes, PROPERTY_HANDLER);
    }

    static void applyVideoProperty(VideoMetadata metadata, String name, String value) {
        if (name != null && value != null) {
            // Boolean.valueOf yields true only for "true" in any letter case, so "1" or "yes" give
            // false.
            if (name.endsWith("Stitched")) {
                metadata.stitched = Boolean.valueOf(value).booleanValue();
            } else if (name.endsWith("Spherical")) {
                metadata.spherical = Boolean.valueOf(value).booleanValue();
            } else if (name.endsWith("SteroMode")) {
                // Stereo mode is not handled.
            }
        }
    }
}
